/*
 * Pairs a connection outcome with an integer index, and the constructor rejects a null outcome
 * through Checks.
 */
package app.tasks;

import checks.Checks;
import common.ConnectionOutcome;

public final class ClientSlot {
    public final ConnectionOutcome result;
    public final int index;

    public ClientSlot(ConnectionOutcome result, int index) {
        Checks.checkNotNull(result);
        this.result = result;
        this.index = index;
    }
}
