/*
 * Writes a one-int null marker before a Parcelable and reads the marker back in the same order.
 */
package delegate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes nullable Parcelables: an int 0 stands for null, 1 for an object that follows.
 */
public final class ParcelHelper {
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // The object follows the marker with no length prefix, so the creator must read exactly
        // what writeToParcel wrote.
        value.writeToParcel(parcel, 0);
    }
}
