/*
 * Binder proxy for the UI settings delegate, passing all arguments unchanged to BaseProxy.
 */
package maps.delegate;

import android.os.IBinder;

import ipc.BaseProxy;

public final class UiSettingsDelegateProxy extends BaseProxy implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
