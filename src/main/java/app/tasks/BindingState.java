/*
 * Pairs a listener with its ClientKey in mutable fields, so both can be cleared in place.
 */
package app.tasks;

/**
 * A registered listener and its key; both are cleared when it is unregistered.
 */
public final class BindingState {
    public Object listener;
    public ClientKey key;

    public BindingState(Object listener, ClientKey key) {
        this.listener = listener;
        this.key = key;
    }
}
