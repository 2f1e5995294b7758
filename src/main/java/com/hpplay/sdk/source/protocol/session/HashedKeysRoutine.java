/*
 * Computes the SRP scrambling value from the two public values. It hashes the bytes of A followed
 * by the bytes of B, then converts the digest with BigIntegerUtils.fromBytes. ClientSession
 * installs it as its hashed-keys routine.
 */
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.protocol.srp.BigIntegerUtils;
import com.hpplay.sdk.source.protocol.srp.CryptoParams;
import com.hpplay.sdk.source.protocol.srp.HashedKeysComputer;
import com.hpplay.sdk.source.protocol.srp.HashedKeysContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashedKeysRoutine implements HashedKeysComputer {

    @Override
    public BigInteger computeHashedKey(CryptoParams params, HashedKeysContext context) {
        // hash of both public values
        MessageDigest H;
        try {
            // Each call gets a fresh digest, so calls share no state. An unknown algorithm name
            // becomes an unchecked exception.
            H = MessageDigest.getInstance(params.hashAlgorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Could not locate requested algorithm", e);
        }

        H.update(BigIntegerUtils.toBytes(context.publicValueA));
        H.update(BigIntegerUtils.toBytes(context.publicValueB));
        return BigIntegerUtils.fromBytes(H.digest());
    }

}
