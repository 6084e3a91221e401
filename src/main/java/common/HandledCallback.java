/*
 * A one-method callback that CallbackWrapper both implements and wraps.
 */
package common;

/**
 * Told once per key event whether it was handled. The library's caller hands it in.
 */
public interface HandledCallback {
    void onHandled(boolean handled);
}
