/*
 * Two small helpers for handling null.
 */
package checks;

public final class Checks {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static boolean equal(Object a, Object b) {
        // a == b covers the case where both are null. equal(null, x) is false, and equal(x, null)
        // calls x.equals(null).
        return a == b || (a != null && a.equals(b));
    }
}
