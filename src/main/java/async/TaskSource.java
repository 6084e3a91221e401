/*
 * Completes its Promise with either a result or an exception. The first call sets all three fields
 * under the Promise lock and flushes the listeners. Every later call returns at the complete check
 * and changes nothing.
 */
package async;

/**
 * Completes its task once; later results are dropped.
 */
public final class TaskSource {
    public final Promise task = new Promise();

    public void setResult(Object result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(Object result, Exception exception) {
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
            task.exception = exception;
        }
        // Listeners run after the lock is released.
        task.listeners.flush(task);
    }
}
