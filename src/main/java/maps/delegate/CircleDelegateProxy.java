/*
 * Binder proxy for the circle delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class CircleDelegateProxy extends BaseProxy implements CircleDelegate {
    public CircleDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
