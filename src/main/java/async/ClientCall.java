/*
 * Runs one operation on an ApiClient and completes the TaskSource it is given. It may throw
 * RemoteException.
 */
package async;

import android.os.RemoteException;

import api.ApiClient;

/**
 * An operation on a connected client that completes the task source.
 */
public interface ClientCall {
    void accept(ApiClient client, TaskSource source) throws RemoteException;
}
