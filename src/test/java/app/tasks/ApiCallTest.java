/*
 * Exercises the call objects that run an operation against a ClientState and complete a
 * TaskSource. FeatureApiCall covers plain operations and how failures map onto the task;
 * ListenerApiCall covers registering and unregistering listener handles. RegistrationKey equality
 * and ClientSlot's null check are checked alongside. Every test shares one ClientState wrapping an
 * ApiClient and one TaskSource, and JUnit makes a fresh instance per test, so none of this carries
 * over between tests. Registering stores a ServiceHandle in state.registrations under its
 * ClientKey; unregistering with that key runs the unregister operation once and removes it.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import api.ApiFailure;
import api.ApiHandle;
import api.ResolvableFailure;
import async.ClientCall;
import async.TaskSource;
import calls.RegistrationCalls;
import common.ClientFeature;
import io.flutter.plugin.editing.RegisterCall;
import util.Holder;

@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private final ClientState state = new ClientState(new ApiClient());
    private final TaskSource task = new TaskSource();
    /**
     * Counts runs of the unregister operation built in register, so a test can check it ran only
     * once.
     */
    private int unregisterCalls;

    /**
     * Builds a call with 0 as the first argument, no features and the resolution flag false; the
     * operation rides in a Holder and results reach the shared task through a StatusMapper.
     */
    private FeatureApiCall featureCall(ClientCall operation) {
        return new FeatureApiCall(0, new CallEnvelope(new Holder(0, operation, null), null, false, 0), task, new StatusMapper());
    }

    @Test
    public void executeRunsTheOperation() throws DeadObjectException {
        // The operation completes the source with the client it receives, so the task result
        // proves that execute passed state.client.
        featureCall((client, source) -> source.setResult(client)).execute(state);
        assertTrue(task.task.complete);
        assertSame(state.client, task.task.result);
    }

    @Test
    public void failuresCompleteTheTask() throws DeadObjectException {
        featureCall((client, source) -> {
            throw new RemoteException("lost");
        }).execute(state);
        // A RemoteException from the operation is not rethrown but becomes an ApiFailure with
        // status REMOTE_EXCEPTION; without a resolution it is a plain failure, not a
        // ResolvableFailure.
        assertEquals(CommonStatusCodes.REMOTE_EXCEPTION, ((ApiFailure) task.task.exception).getStatusCode());
        assertFalse(task.task.exception instanceof ResolvableFailure);

        TaskSource resolvable = new TaskSource();
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // failWith given a RESOLUTION_REQUIRED status carrying a PendingIntent must produce a
        // ResolvableFailure; the Holder's operation is null because nothing runs.
        new FeatureApiCall(0, new CallEnvelope(new Holder(0, null, null), null, false, 0), resolvable, new StatusMapper())
                .failWith(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "sign in", resolution));
        assertTrue(resolvable.task.exception instanceof ResolvableFailure);

        // DeadObjectException is a RemoteException subclass, yet unlike the case above it must
        // propagate out of execute rather than complete the task.
        assertThrows(DeadObjectException.class, () -> featureCall((client, source) -> {
            throw new DeadObjectException();
        }).execute(state));

        TaskSource failing = new TaskSource();
        IllegalStateException error = new IllegalStateException("broken");
        // A runtime exception from the operation must complete the task as that very exception
        // object, not wrapped.
        new FeatureApiCall(0, new CallEnvelope(new Holder(0, (ClientCall) (client, source) -> {
            throw error;
        }, null), null, false, 0), failing, new StatusMapper()).execute(state);
        assertSame(error, failing.task.exception);
    }

    @Test
    public void mode2RefusesAutoResolution() {
        // An empty feature array with the resolution flag true; constructing the call with 2 as
        // the first argument must throw IllegalArgumentException at once.
        CallEnvelope resolving = new CallEnvelope(new Holder(0, null, null), new ClientFeature[0], true, 0);
        assertThrows(IllegalArgumentException.class, () -> new FeatureApiCall(2, resolving, task, new StatusMapper()));
    }

    @Test
    public void pendingHoldsTheTaskUntilItCompletes() {
        ResultSink sink = new ResultSink();
        // With true, notifyListener records the task as pending in the sink. Removal waits for the
        // main looper, so the entry survives setResult and disappears only once idle() runs the
        // queued work.
        featureCall((client, source) -> { }).notifyListener(sink, true);
        assertEquals(Boolean.TRUE, sink.pending.get(task));
        task.setResult("done");
        assertTrue(sink.pending.containsKey(task));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sink.pending.containsKey(task));
    }

    /**
     * The first Holder carries the binding and calls, the second only the calls; the unregister
     * lambda counts runs and completes with TRUE. Executing a ListenerApiCall built from the
     * handle registers it.
     */
    private ServiceHandle register(BindingState binding) throws DeadObjectException {
        RegistrationCalls calls = new RegistrationCalls(new RegisterCall(27), (client, source) -> {
            unregisterCalls++;
            source.setResult(Boolean.TRUE);
        });
        ServiceHandle handle = new ServiceHandle(new Holder(0, binding, calls), new Holder(0, calls, null));
        new ListenerApiCall(handle, task).execute(state);
        return handle;
    }

    @Test
    public void registerStoresTheHandleUnderItsKey() throws DeadObjectException {
        ClientKey key = new ClientKey();
        ServiceHandle handle = register(new BindingState("listener", key));
        assertTrue(task.task.complete);
        assertSame(handle, state.registrations.get(key));
        // A call built from the key alone unregisters; supports is expected to be true while the
        // key has a registration and false after it is removed.
        assertTrue(new ListenerApiCall(key, new TaskSource()).supports(state));
    }

    @Test
    public void unregisterRunsOnceThenCompletesWithFalse() throws DeadObjectException {
        ClientKey key = new ClientKey();
        BindingState binding = new BindingState("listener", key);
        register(binding);
        TaskSource first = new TaskSource();
        // Unregistering runs the operation once, completes with its TRUE result and clears the
        // binding's listener and key.
        new ListenerApiCall(key, first).execute(state);
        assertEquals(1, unregisterCalls);
        assertEquals(Boolean.TRUE, first.task.result);
        assertNull(binding.listener);
        assertNull(binding.key);

        TaskSource second = new TaskSource();
        ListenerApiCall again = new ListenerApiCall(key, second);
        assertFalse(again.supports(state));
        // With nothing registered under the key, execute skips the operation, so the count stays
        // 1, and completes the task with FALSE.
        again.execute(state);
        assertEquals(1, unregisterCalls);
        assertEquals(Boolean.FALSE, second.task.result);
    }

    @Test
    public void registrationKeysCompareByParts() {
        Holder context = new Holder(0, null, null);
        ApiHandle handle = new ApiHandle();
        RegistrationKey key = new RegistrationKey(context, handle, "tag");
        RegistrationKey same = new RegistrationKey(context, handle, "tag");
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        // All-null parts must compare equal, so equals and hashCode have to cope with null fields.
        assertEquals(new RegistrationKey(null, null, null), new RegistrationKey(null, null, null));
        assertNotEquals(key, new RegistrationKey(context, handle, "other"));
    }

    @Test
    public void clientSlotRefusesANullOutcome() {
        // The constructor must reject a null first argument immediately.
        assertThrows(NullPointerException.class, () -> new ClientSlot(null, 0));
    }
}
