/*
 * Abstract circle delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class CircleDelegateStub extends BaseStub implements CircleDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected CircleDelegateStub() {
        super(null, 0);
    }
}
