/*
 * Binder proxy for the projection delegate, passing all arguments unchanged to BaseProxy, used by
 * getProjection.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class ProjectionDelegateProxy extends BaseProxy implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
