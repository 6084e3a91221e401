/*
 * Abstract polyline delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class PolylineDelegateStub extends BaseStub implements PolylineDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected PolylineDelegateStub() {
        super(null, 0);
    }
}
