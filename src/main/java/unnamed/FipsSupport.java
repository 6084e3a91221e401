/*
 * Maps an ordinal int to Tink's FIPS compatibility check.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsSupport {
    /**
     * The int is the ordinal of Tink's AlgorithmFipsCompatibility: 0 not FIPS, 1 requires
     * BoringCrypto.
     */
    public static boolean isCompatible(int compatibility) {
        // A negative value, or one past the last ordinal, throws ArrayIndexOutOfBoundsException.
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[compatibility].isCompatible();
    }
}
