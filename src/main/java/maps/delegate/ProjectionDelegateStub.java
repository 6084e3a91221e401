/*
 * Abstract projection delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class ProjectionDelegateStub extends BaseStub implements ProjectionDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected ProjectionDelegateStub() {
        super(null, 0);
    }
}
