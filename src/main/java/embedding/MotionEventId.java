/*
 * Holds one long id in a final field.
 */
package embedding;

public final class MotionEventId {
    public final long id;

    public MotionEventId(long id) {
        this.id = id;
    }
}
