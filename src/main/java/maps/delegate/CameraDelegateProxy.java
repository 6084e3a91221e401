/*
 * Binder proxy for the camera delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class CameraDelegateProxy extends BaseProxy implements CameraDelegate {
    public CameraDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
