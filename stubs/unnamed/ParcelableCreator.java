// Stand-in for a Play services common type that NamedVersion names; nothing runs it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableCreator implements Parcelable.Creator<NamedVersion> {
    @Override
    public NamedVersion createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public NamedVersion[] newArray(int size) {
        return null;
    }
}
