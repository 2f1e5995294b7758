/*
 * Computes the client evidence of RFC 2945, M1 = H(H(N) xor H(g) | H(I) | s | A | B | K), with K
 * the session key hash of the owning session, which step2 lets it compute before calling this.
 */
package com.hpplay.sdk.source.protocol.session;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientEvidenceContext;
import com.nimbusds.srp6.SRP6ClientSession;
import com.nimbusds.srp6.SRP6CryptoParams;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

class ClientEvidenceRoutine implements com.nimbusds.srp6.ClientEvidenceRoutine {

    private final SRP6ClientSession session;

    public ClientEvidenceRoutine(SRP6ClientSession session) {
        this.session = session;
    }

    @Override
    public BigInteger computeClientEvidence(SRP6CryptoParams params, SRP6ClientEvidenceContext context) {
        MessageDigest H = params.getMessageDigestInstance();
        byte[] hashN = H.digest(BigIntegerUtils.bigIntegerToBytes(params.N));
        byte[] hashG = H.digest(BigIntegerUtils.bigIntegerToBytes(params.g));
        for (int i = 0; i < hashN.length; i++)
            hashN[i] ^= hashG[i];
        byte[] hashI = H.digest(context.userID.getBytes(StandardCharsets.UTF_8));

        H.update(hashN);
        H.update(hashI);
        H.update(BigIntegerUtils.bigIntegerToBytes(context.s));
        H.update(BigIntegerUtils.bigIntegerToBytes(context.A));
        H.update(BigIntegerUtils.bigIntegerToBytes(context.B));
        H.update(session.getSessionKeyHash());
        return new BigInteger(1, H.digest());
    }

}
