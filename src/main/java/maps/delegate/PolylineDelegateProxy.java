/*
 * Binder proxy for the polyline delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class PolylineDelegateProxy extends BaseProxy implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
