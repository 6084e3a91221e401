/*
 * Keeps the two Holders of one registration as final fields: one for registering and one for
 * unregistering.
 */
package app.tasks;

import util.Holder;

/**
 * registration holds the BindingState and the RegistrationCalls whose register runs;
 * unregistration holds the RegistrationCalls whose unregister runs.
 */
public final class ServiceHandle {
    public final Holder registration;
    public final Holder unregistration;

    public ServiceHandle(Holder registration, Holder unregistration) {
        this.registration = registration;
        this.unregistration = unregistration;
    }
}
