/*
 * Registers or unregisters a listener through a task source, choosing by a local mode set in the
 * constructor. A ServiceHandle target gives local mode 0 (register) with mode 3 passed to super,
 * and a ClientKey target gives local mode 1 (unregister) with mode 4. dispatch runs the matching
 * call against the client and keeps the state's registrations map in step. Failures end in the
 * task source, and a DeadObjectException also fails the task before it is rethrown.
 */
package app.tasks;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import api.ApiFailure;
import async.TaskSource;
import calls.RegistrationCalls;
import common.ClientFeature;
import util.Holder;

public final class ListenerApiCall extends ApiCall {
    public final TaskSource taskSource;
    /**
     * This selector is separate from the mode passed to super: 0 registers a ServiceHandle, and
     * any other value unregisters a ClientKey. The (int, TaskSource) constructor leaves it at 0.
     */
    public int mode;
    public Object target;

    private void onAdded(ResultSink sink, boolean flag) {
    }

    private void onRemoved(ResultSink sink, boolean flag) {
    }


    public ListenerApiCall(int mode, TaskSource taskSource) {
        super(mode);
        this.taskSource = taskSource;
    }

    public ListenerApiCall(ServiceHandle target, TaskSource taskSource) {
        this(3, taskSource);
        mode = 0;
        this.target = target;
    }

    public ListenerApiCall(ClientKey target, TaskSource taskSource) {
        this(4, taskSource);
        mode = 1;
        this.target = target;
    }

    @Override
    public boolean supports(ClientState state) {
        switch (mode) {
            case 0:
                Objects.requireNonNull(((ServiceHandle) target).registration);
                return true;
            default:
                ClientKey key = (ClientKey) target;
                // An unregister is supported only while its key is still present in the state's
                // registrations.
                return state.registrations.get(key) != null;
        }
    }

    @Override
    public ClientFeature[] getFeatures(ClientState state) {
        switch (mode) {
            case 0:
                Objects.requireNonNull(((ServiceHandle) target).registration);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void failWith(Status status) {
        ApiFailure result = new ApiFailure(status);
        taskSource.setException(result);
    }

    @Override
    public void failWithException(Exception e) {
        taskSource.setException(e);
    }

    @Override
    public void execute(ClientState state) throws DeadObjectException {
        try {
            dispatch(state);
        } catch (DeadObjectException e) {
            failWith(statusFromException(e));
            throw e;
        } catch (RemoteException e2) {
            failWith(statusFromException(e2));
        } catch (RuntimeException e3) {
            taskSource.setException(e3);
        }
    }

    @Override
    public void notifyListener(ResultSink sink, boolean flag) {
    }

    public final void dispatch(ClientState state) throws RemoteException {
        switch (mode) {
            case 0:
                Holder registration = ((ServiceHandle) target).registration;
                RegistrationCalls calls = (RegistrationCalls) registration.second;
                calls.register.accept(state.client, taskSource);
                ClientKey key = ((BindingState) registration.first).key;
                // When the binding has no key, nothing is stored, so an unregister by key cannot
                // later find this handle.
                if (key != null) {
                    state.registrations.put(key, (ServiceHandle) target);
                    return;
                }
                return;
            default:
                // Removing before unregistering means a repeated unregister for the same key finds
                // no handle and completes the task with FALSE instead of calling unregister again.
                ServiceHandle holder = state.registrations.remove(target);
                if (holder != null) {
                    ((RegistrationCalls) holder.unregistration.first).unregister.accept(state.client, taskSource);
                    // After the unregister call, the binding's listener and key are reset to null.
                    BindingState binding = (BindingState) holder.registration.first;
                    binding.listener = null;
                    binding.key = null;
                    return;
                }
                taskSource.setResult(Boolean.FALSE);
                return;
        }
    }
}
