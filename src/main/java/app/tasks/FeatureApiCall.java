/*
 * Adapts a kind 0 CallEnvelope into an ApiCall. execute takes the ClientCall from the envelope's
 * Holder and runs it against the client with the task source. Remote failures become status-based
 * failures and runtime errors are set directly, both on that task source, while a
 * DeadObjectException is rethrown to the caller. notifyListener records the task source in the
 * sink's pending map and attaches a completion entry on the default executor.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import api.ApiFailure;
import api.ResolvableFailure;
import async.ClientCall;
import async.CompletionEntry;
import async.DefaultExecutors;
import async.Promise;
import async.TaskSource;
import common.ClientFeature;
import util.Holder;

/**
 * Runs one operation from a kind 0 CallEnvelope. The owner must be a Holder whose first is the
 * ClientCall, and the payload must be the feature array.
 */
public final class FeatureApiCall extends ApiCall {
    public final TaskSource taskSource;
    public final CallEnvelope request;
    public final StatusMapper guard;

    public FeatureApiCall(int mode, CallEnvelope request, TaskSource taskSource, StatusMapper guard) {
        super(mode);
        this.taskSource = taskSource;
        this.request = request;
        this.guard = guard;
        // Mode 2 cannot be combined with a set hasPayload flag, so mode 2 with a resolving feature
        // array fails here at construction.
        if (mode == 2 && request.hasPayload) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final boolean supports(ClientState state) {
        // The state is ignored, and support depends only on the envelope's hasPayload flag.
        return this.request.hasPayload;
    }

    @Override
    public final ClientFeature[] getFeatures(ClientState state) {
        // The cast holds only for kind 0 envelopes, whose payload is the feature array or null.
        return (ClientFeature[]) request.payload;
    }

    @Override
    public final void failWith(Status status) {
        ApiFailure result;
        Objects.requireNonNull(guard);
        // A status with a resolution becomes a ResolvableFailure. Any other status becomes a plain
        // ApiFailure.
        if (status.hasResolution()) {
            result = new ResolvableFailure(status);
        } else {
            result = new ApiFailure(status);
        }
        taskSource.setException(result);
    }

    @Override
    public final void failWithException(Exception e) {
        taskSource.setException(e);
    }

    @Override
    public final void execute(ClientState state) throws DeadObjectException {
        TaskSource source = this.taskSource;
        try {
            ((ClientCall) ((Holder) request.owner).first).accept(state.client, source);
        } catch (DeadObjectException e) {
            // The task source is left untouched here and the caller handles the dead connection,
            // unlike ListenerApiCall, which fails its task first.
            throw e;
        } catch (RemoteException e2) {
            failWith(ApiCall.statusFromException(e2));
        } catch (RuntimeException e3) {
            source.setException(e3);
        }
    }

    @Override
    public final void notifyListener(ResultSink sink, boolean flag) {
        sink.pending.put(taskSource, flag);
        Promise promise = taskSource.task;
        // The entry carries the sink and the task source in a Holder tagged 27 and runs on the
        // default executor.
        promise.listeners.add(new CompletionEntry(DefaultExecutors.defaultExecutor, new Holder(27, sink, taskSource)));
        // This is called after the entry is added, so the flush can reach the new listener.
        promise.flushIfComplete();
    }
}
