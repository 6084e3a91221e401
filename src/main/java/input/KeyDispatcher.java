/*
 * Keeps the varargs array of KeyResponder handlers exactly as passed, without copying it.
 */
package input;

import embedding.KeyResponder;

/**
 * Holds the responders that each key event is sent to.
 */
public final class KeyDispatcher {
    public final KeyResponder[] handlers;

    public KeyDispatcher(KeyResponder... handlers) {
        this.handlers = handlers;
    }
}
