/*
 * Rebuilds a ParcelableResult from a parcel holding a run of tagged fields. Each field begins with
 * an int header whose id selects one of six slots: five strings and one nested entry. Any other id
 * is skipped, and the constructor gets the slots in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ParcelableResult} instances from a {@link Parcel}.
 */
public final class SafeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(final Parcel in) {
        // A slot whose id never appears stays null, and if an id repeats, the last value read
        // wins.
        String requestHeaderId = null;
        String requesterId = null;
        String defaultErrorId = null;
        ParcelableEntry entry = null;
        String linkId = null;
        String adPlacementId = null;

        final int declaredLength = AdLogger.readSize(in);
        // declaredLength is checked against the data position, so it marks where this object's
        // fields end. Fields may come in any order.
        while (in.dataPosition() < declaredLength) {
            final int header = in.readInt();
            // The low 16 bits of each field header hold the field id.
            final int id = header & 0xffff;
            switch (id) {
                case 1:
                    requestHeaderId = AdLogger.readString(in, header);
                    break;

                case 2:
                    requesterId = AdLogger.readString(in, header);
                    break;

                case 3:
                    defaultErrorId = AdLogger.readString(in, header);
                    break;

                case 4:
                    entry = AdLogger.readParcelable(in, header, ParcelableEntry.CREATOR);
                    break;

                case 5:
                    linkId = AdLogger.readString(in, header);
                    break;

                case 6:
                    adPlacementId = AdLogger.readString(in, header);
                    break;

                default:
                    // Skip fields this creator does not know.
                    AdLogger.skipUnknownField(in, header);
            }
        }

        AdLogger.finishHeader(in, declaredLength);
        return new ParcelableResult(
            requestHeaderId, requesterId, defaultErrorId, entry, linkId, adPlacementId
        );
    }

    @Override
    public final Object[] newArray(final int size) {
        // Fills the array with nulls, as Parcelable.Creator expects.
        return new ParcelableResult[size];
    }
}
