/*
 * Abstract base for local marker delegates, whose asInterface turns a binder into a
 * MarkerDelegate.
 */
package maps.delegate;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BaseStub;

public abstract class MarkerDelegateStub extends BaseStub implements MarkerDelegate {
    /**
     * Returns null for a null binder, the same-process object when the binder answers the marker
     * descriptor locally, and otherwise a new proxy over the binder.
     */
    public static MarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (queryLocalInterface instanceof MarkerDelegate) {
            return (MarkerDelegate) queryLocalInterface;
        }
        return new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
    }

    protected MarkerDelegateStub() {
        super(null, 0);
    }
}
