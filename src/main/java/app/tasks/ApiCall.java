/*
 * Declares one call as an abstract type. Subclasses decide whether a ClientState supports the
 * call, what features it needs, how it runs, how it fails and how it reports to a ResultSink.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import common.ClientFeature;

/**
 * One call against a connected client; it completes its own task.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    public abstract boolean supports(ClientState state);

    public abstract ClientFeature[] getFeatures(ClientState state);

    public abstract void failWith(Status status);

    public abstract void failWithException(Exception e);

    public abstract void execute(ClientState state) throws DeadObjectException;

    public abstract void notifyListener(ResultSink sink, boolean flag);

    /**
     * For example, a DeadObjectException with message "binder died" gives code REMOTE_EXCEPTION
     * and the text "DeadObjectException: binder died". A null message becomes the text "null".
     */
    public static Status statusFromException(RemoteException e) {
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
