// Stand-in for a Play services common type that SafeParcelCreator names; nothing runs it.
package unnamed;

import android.os.Parcelable;

public class ParcelableEntry {
    public static Parcelable.Creator<ParcelableEntry> CREATOR;
}
