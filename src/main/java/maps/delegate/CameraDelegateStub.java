/*
 * Abstract camera delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class CameraDelegateStub extends BaseStub implements CameraDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected CameraDelegateStub() {
        super(null, 0);
    }
}
