/*
 * Binder proxy for the tile overlay delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class TileOverlayDelegateProxy extends BaseProxy implements TileOverlayDelegate {
    public TileOverlayDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
