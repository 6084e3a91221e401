/*
 * Forwards onHandled unchanged to the wrapped HandledCallback, which ReplyHandler reaches through
 * its target.
 */
package loaders;

import common.HandledCallback;

/**
 * Carries the caller's callback with a send and passes the answer on to it.
 */
public final class CallbackWrapper implements HandledCallback {
    public final int kind;
    public final HandledCallback callback;

    public CallbackWrapper(int kind, HandledCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onHandled(boolean handled) {
        callback.onHandled(handled);
    }
}
