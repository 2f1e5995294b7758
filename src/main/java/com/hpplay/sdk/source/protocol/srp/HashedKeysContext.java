package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;

public class HashedKeysContext {

    public final BigInteger publicValueA;
    public final BigInteger publicValueB;

    public HashedKeysContext(BigInteger publicValueA, BigInteger publicValueB) {
        this.publicValueA = publicValueA;
        this.publicValueB = publicValueB;
    }
}
