/*
 * Pairs a ListenerExecutor with a Holder. run hands callback.onComplete(promise) to the executor,
 * so on the main-Looper executor the callback runs later and not in the caller.
 */
package async;

import util.Holder;

/**
 * Runs a completion callback on its executor.
 */
public final class CompletionEntry {
    public final ListenerExecutor executor;
    public final Holder callback;

    public CompletionEntry(ListenerExecutor executor, Holder callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void run(Promise promise) {
        executor.execute(() -> callback.onComplete(promise));
    }
}
