package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;

/**
 * Computes the scrambling value u from the public values A and B.
 */
public interface HashedKeysComputer {

    BigInteger computeHashedKey(CryptoParams params, HashedKeysContext context);
}
