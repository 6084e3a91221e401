/*
 * Takes one key event in and gives one handled-or-not answer out through HandledCallback.
 */
package embedding;

import android.view.KeyEvent;

import common.HandledCallback;

/**
 * Takes one key event and tells the callback whether the framework handled it.
 */
public interface KeyResponder {
    void handleEvent(KeyEvent keyEvent, HandledCallback callback);
}
