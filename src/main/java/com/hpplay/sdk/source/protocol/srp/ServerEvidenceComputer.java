package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;

/**
 * Computes the server evidence M2 that the client expects in step 3.
 */
public interface ServerEvidenceComputer {

    BigInteger computeServerKey(CryptoParams params, ServerEvidenceContext context);
}
