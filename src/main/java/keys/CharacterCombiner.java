/*
 * Tracks at most one pending dead-key accent across calls. For each code point it returns the
 * character that results after combining.
 */
package keys;

import android.view.KeyCharacterMap;

/**
 * Combines dead keys (accents) with the code point that follows them.
 */
public final class CharacterCombiner {
    // The accent waiting for its next code point, or 0 when there is none.
    private int combiningCharacter;

    /**
     * A code point flagged as a combining accent is remembered, or folded into an accent already
     * remembered. A plain code point after an accent is combined with it where the two combine.
     */
    public Character combine(int codePoint) {
        // The cast keeps only the low 16 bits of the code point.
        char complete = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            int accent = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            // Two accents in a row are folded through getDeadChar. If they do not combine,
            // getDeadChar returns 0 and the pending accent is dropped.
            combiningCharacter = combiningCharacter != 0 ? KeyCharacterMap.getDeadChar(combiningCharacter, accent) : accent;
        } else if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
            // Example: a pending '`' followed by 'e' gives 'è'. A pair that does not combine
            // returns 0, and the plain code point passes through unchanged.
            if (combined > 0) {
                complete = (char) combined;
            }
            combiningCharacter = 0;
        }
        return complete;
    }
}
