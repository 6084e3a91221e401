/*
 * Abstract tile overlay delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class TileOverlayDelegateStub extends BaseStub implements TileOverlayDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected TileOverlayDelegateStub() {
        super(null, 0);
    }
}
