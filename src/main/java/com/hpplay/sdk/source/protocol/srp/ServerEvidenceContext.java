package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;

public class ServerEvidenceContext {

    public final BigInteger publicValueA;
    public final BigInteger clientEvidence;

    public ServerEvidenceContext(BigInteger publicValueA, BigInteger clientEvidence) {
        this.publicValueA = publicValueA;
        this.clientEvidence = clientEvidence;
    }
}
