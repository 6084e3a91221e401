/*
 * Client side of a binder interface. newData starts a request with the interface token. transact
 * sends the request and waits for a reply, while transactOneway sends it without a reply. Both
 * transact methods recycle the data parcel on every path, so callers must not use the parcel
 * afterwards. transact hands the reply to the caller only on success, and on failure it recycles
 * the reply itself before rethrowing.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls an interface in another process through its binder.
 */
public class BaseProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;
    public final int code;

    public BaseProxy(IBinder binder, String descriptor, int code) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * A request parcel that starts with the interface token.
     */
    public Parcel newData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data and returns the reply, past the exception header. The caller recycles the reply.
     */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // Throws any exception the remote side wrote into the reply header. Otherwise it
            // leaves the read position at the first result value.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Sends data without waiting for the remote side.
     */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
