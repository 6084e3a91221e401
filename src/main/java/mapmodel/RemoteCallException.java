/*
 * Wraps a checked RemoteException as the cause of an unchecked exception.
 */
package mapmodel;

import android.os.RemoteException;

/**
 * A failed remote map call, unchecked.
 */
public final class RemoteCallException extends RuntimeException {
    public RemoteCallException(RemoteException cause) {
        super(cause);
    }
}
