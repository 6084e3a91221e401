/*
 * Binder proxy for the ground overlay delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class GroundOverlayDelegateProxy extends BaseProxy implements GroundOverlayDelegate {
    public GroundOverlayDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
