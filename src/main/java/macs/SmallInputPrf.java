/*
 * Implements PseudoRandomFunction by giving the key once to Tink's PrfAesCmac and then passing
 * each compute call straight to it. The key and length checks, and their GeneralSecurityException,
 * come from Tink.
 */
package macs;

import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.PrfAesCmac;

import java.security.GeneralSecurityException;

import prf.PseudoRandomFunction;

/**
 * AES-CMAC for short inputs, computed by Tink.
 */
public final class SmallInputPrf implements PseudoRandomFunction {
    private final Prf prf;

    public SmallInputPrf(byte[] keyBytes) throws GeneralSecurityException {
        this.prf = new PrfAesCmac(keyBytes);
    }

    @Override
    public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
        return prf.compute(input, outputLength);
    }
}
