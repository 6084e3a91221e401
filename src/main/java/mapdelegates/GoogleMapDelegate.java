/*
 * Adds nothing to BaseProxy and passes the binder, descriptor and code straight through.
 */
package mapdelegates;

import android.os.IBinder;

import ipc.BaseProxy;

/**
 * Proxy of the remote map, com.google.android.gms.maps.internal.IGoogleMapDelegate.
 */
public final class GoogleMapDelegate extends BaseProxy {
    public GoogleMapDelegate(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
