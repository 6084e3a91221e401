/*
 * Holds a task's outcome behind lock, together with a queue of completion entries. TaskSource sets
 * complete, result and exception under lock and then flushes the queue. Entries added later stay
 * queued until flushIfComplete runs. flushIfComplete checks complete under lock and flushes
 * outside it. Each entry is polled off the queue before it runs, so it runs only once.
 */
package async;

import java.util.ArrayDeque;

/**
 * The outcome of a task and the listeners waiting for it.
 */
public final class Promise {
    public final Object lock = new Object();
    public final Listeners listeners = new Listeners();
    public boolean complete;
    public Object result;
    public Exception exception;

    public void flushIfComplete() {
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.flush(this);
    }

    /**
     * Queued completion entries; each runs once.
     */
    public static final class Listeners {
        private final ArrayDeque<CompletionEntry> queue = new ArrayDeque<>();

        public synchronized void add(CompletionEntry entry) {
            queue.add(entry);
        }

        public synchronized void flush(Promise promise) {
            while (!queue.isEmpty()) {
                queue.poll().run(promise);
            }
        }
    }
}
