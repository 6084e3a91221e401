/*
 * The local binder end of an interface. With a descriptor, attachInterface registers this object,
 * so a same-process query for that descriptor returns it directly. With a null descriptor nothing
 * is attached.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The local side of an interface: a Binder that is its own interface.
 */
public class BaseStub extends Binder implements IInterface {
    public final int code;

    public BaseStub(String descriptor, int code) {
        this.code = code;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
