/*
 * Tests MultiDelegate as a MAC function in three ways: fixed tags for one key through
 * BouncyCastle, refusal while Tink is held to FIPS, and the split of inputs by length between two
 * functions. The FIPS test changes a static Tink flag and restores it before it returns.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.subtle.Hex;

import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;

import macs.SmallInputPrf;

public class AesCmacTest {
    private static final Provider PROVIDER = new BouncyCastleProvider();
    private static final byte[] KEY = Hex.decode("2b7e151628aed2a6abf7158809cf4f3c");

    @Test
    public void rfc4493Vectors() throws GeneralSecurityException {
        MultiDelegate cmac = new MultiDelegate(KEY, PROVIDER);
        // Empty input with a 16-byte output, so the expected tag has 32 hex characters.
        assertEquals("bb1d6929e95937287fa37d129b756746", Hex.encode(cmac.compute(new byte[0], 16)));
        byte[] block = Hex.decode("6bc1bee22e409f96e93d7e117393172a");
        assertEquals("070a16b46b4d4144f79bdd9dd04a287c", Hex.encode(cmac.compute(block, 16)));
        // A 10-byte output must equal the first 20 hex characters of the full tag, so shorter
        // outputs are truncations.
        assertEquals("070a16b46b4d4144f79b", Hex.encode(cmac.compute(block, 10)));
        // 17 bytes is one more than a full tag and must be refused.
        assertThrows(InvalidAlgorithmParameterException.class, () -> cmac.compute(block, 17));
    }

    @Test
    public void refusedInFipsOnlyMode() throws ReflectiveOperationException {
        // setFipsRestricted() needs a FIPS build of Conscrypt, which no machine here has, so the
        // test sets Tink's own flag behind it.
        Field restricted = TinkFipsUtil.class.getDeclaredField("isRestrictedToFips");
        restricted.setAccessible(true);
        ((AtomicBoolean) restricted.get(null)).set(true);
        try {
            assertThrows(GeneralSecurityException.class, () -> new MultiDelegate(KEY, PROVIDER));
        } finally {
            // This runs even when the assertion fails, so the flag cannot carry over into later
            // tests.
            TinkFipsUtil.unsetFipsRestricted();
        }
    }

    @Test
    public void inputsUpTo64BytesGoToTheFirstFunction() throws GeneralSecurityException {
        byte[] otherKey = Hex.decode("000102030405060708090a0b0c0d0e0f");
        SmallInputPrf small = new SmallInputPrf(KEY);
        MultiDelegate large = new MultiDelegate(otherKey, PROVIDER);
        // With first argument 4, the assertions require a 64-byte input to give small's output and
        // a 65-byte input to give large's.
        MultiDelegate split = new MultiDelegate(4, small, large);
        byte[] input64 = new byte[64];
        byte[] input65 = new byte[65];
        assertArrayEquals(small.compute(input64, 16), split.compute(input64, 16));
        // Confirms that large differs from small on this input, so the match above really singles
        // out small.
        assertFalse(Arrays.equals(large.compute(input64, 16), split.compute(input64, 16)));
        assertArrayEquals(large.compute(input65, 16), split.compute(input65, 16));
        assertFalse(Arrays.equals(small.compute(input65, 16), split.compute(input65, 16)));
    }
}
