/*
 * Binder proxy for the marker delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
