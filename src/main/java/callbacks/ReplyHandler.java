/*
 * Turns a framework answer into a yes-or-no for the CallbackWrapper it holds.
 */
package callbacks;

import java.util.Map;

import loaders.CallbackWrapper;

/**
 * The reply to one send. The target is the CallbackWrapper that learns whether the event was
 * handled.
 */
public final class ReplyHandler {
    public final int kind;
    public final Object target;

    public ReplyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * No answer, or an answer without a true "handled" entry, counts as not handled.
     */
    public void reply(Object answer) {
        // For example, {handled: true} gives true, while {handled: "true"}, {} and null all give
        // false. A target that is not a CallbackWrapper throws ClassCastException.
        boolean handled = answer instanceof Map && Boolean.TRUE.equals(((Map) answer).get("handled"));
        ((CallbackWrapper) target).onHandled(handled);
    }
}
