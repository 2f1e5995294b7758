/*
 * Computes the SRP scrambling value from the two public values. It hashes the bytes of A followed
 * by the bytes of B, then converts the digest with BigIntegerUtils.bigIntegerFromBytes. ClientSession
 * installs it as its hashed-keys routine.
 */
package com.hpplay.sdk.source.protocol.session;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.URoutine;
import com.nimbusds.srp6.URoutineContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashedKeysRoutine implements URoutine {

    @Override
    public BigInteger computeU(SRP6CryptoParams params, URoutineContext context) {
        // hash of both public values
        MessageDigest H;
        try {
            // Each call gets a fresh digest, so calls share no state. An unknown algorithm name
            // becomes an unchecked exception.
            H = MessageDigest.getInstance(params.H);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Could not locate requested algorithm", e);
        }

        H.update(BigIntegerUtils.bigIntegerToBytes(context.A));
        H.update(BigIntegerUtils.bigIntegerToBytes(context.B));
        return BigIntegerUtils.bigIntegerFromBytes(H.digest());
    }

}
