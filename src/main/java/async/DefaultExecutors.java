/*
 * Creates one shared ListenerExecutor from a main-Looper Handler when the class loads. The boolean
 * result of post is dropped.
 */
package async;

import android.os.Handler;
import android.os.Looper;

public final class DefaultExecutors {
    /**
     * Posts to the main thread's Looper.
     */
    public static final ListenerExecutor defaultExecutor = new Handler(Looper.getMainLooper())::post;
}
