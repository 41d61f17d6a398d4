// Stand-in for a Play services common type that NamedVersion names; nothing runs it.
package unnamed;

import android.os.Parcel;

public abstract class ParcelableBase {
    public abstract void writeToParcel(Parcel dest, int flags);
}
