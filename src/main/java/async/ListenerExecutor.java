/*
 * An Executor under its own name, with no added methods.
 */
package async;

import java.util.concurrent.Executor;

public interface ListenerExecutor extends Executor {
}
