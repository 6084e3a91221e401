/*
 * Pairs the ClientCall that registers with the one that unregisters. Both are fixed at
 * construction.
 */
package calls;

import async.ClientCall;

public final class RegistrationCalls {
    public final ClientCall register;
    public final ClientCall unregister;

    public RegistrationCalls(ClientCall register, ClientCall unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
