// Stand-in for the remote IGoogleMapDelegate of Play services' map service, which runs in another
// process and can't be had here: a Binder that checks the interface token, serves transactions 1
// (camera), 13 (tile overlay), 18 (indoor flag), 25 (UI settings) and 26 (projection), and counts
// the transactions it serves.
package standins;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import delegate.ParcelHelper;
import mapmodel.TileOverlayOptions;

public final class MapServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.internal.IGoogleMapDelegate";
    /**
     * Plain Binders serving no calls, unlike the map service's UI settings and projection
     * delegates.
     */
    public final Binder uiSettings = new Binder();
    public final Binder projection = new Binder();
    public CameraPosition camera;
    public IBinder lastOverlay;
    public boolean indoorEnabled;
    public int transactions;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(DESCRIPTOR);
        transactions++;
        if (code == 18) {
            indoorEnabled = data.readInt() != 0;
            return true;
        }
        reply.writeNoException();
        switch (code) {
            case 1:
                reply.writeInt(1);
                camera.writeToParcel(reply, 0);
                return true;
            case 13:
                TileOverlayOptions options = ParcelHelper.readParcelable(data, TileOverlayOptions.CREATOR);
                // A bare Binder, not a working tile overlay delegate.
                lastOverlay = options == null ? null : new Binder();
                reply.writeStrongBinder(lastOverlay);
                return true;
            case 25:
                reply.writeStrongBinder(uiSettings);
                return true;
            case 26:
                reply.writeStrongBinder(projection);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
