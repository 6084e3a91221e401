/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR reads nothing. A round trip
 * therefore always gives a fresh default instance.
 */
package mapmodel;

import android.os.Parcel;
import android.os.Parcelable;

public final class TileOverlayOptions implements Parcelable {
    public static final Parcelable.Creator<TileOverlayOptions> CREATOR = new Parcelable.Creator<TileOverlayOptions>() {
        @Override
        public TileOverlayOptions createFromParcel(Parcel source) {
            return new TileOverlayOptions();
        }

        @Override
        public TileOverlayOptions[] newArray(int size) {
            return new TileOverlayOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the CONTENTS_FILE_DESCRIPTOR flag is not set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
