/*
 * Abstract UI settings delegate base; DEFAULT_CODE is zero and BaseStub gets null and zero.
 */
package maps.delegate;

import ipc.BaseStub;

public abstract class UiSettingsDelegateStub extends BaseStub implements UiSettingsDelegate {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    protected UiSettingsDelegateStub() {
        super(null, 0);
    }
}
