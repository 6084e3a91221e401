/*
 * Declares one method that maps input bytes to a requested number of output bytes.
 */
package prf;

import java.security.GeneralSecurityException;

/**
 * Produces outputLength pseudo-random bytes from the input.
 */
public interface PseudoRandomFunction {
    byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException;
}
