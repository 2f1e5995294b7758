package com.hpplay.sdk.source.protocol.srp;

import com.nimbusds.srp6.SRP6CryptoParams;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The SRP-6a parameters N, g and the name of the hash algorithm H.
 */
public class CryptoParams extends SRP6CryptoParams {

    public final String hashAlgorithm;

    public CryptoParams(BigInteger N, BigInteger g, String hashAlgorithm) {
        super(N, g, hashAlgorithm);
        this.hashAlgorithm = hashAlgorithm;
    }

    /** A new digest of the hash algorithm, null if the algorithm is unknown. */
    public MessageDigest getMessageDigest() {
        return getMessageDigestInstance();
    }
}
