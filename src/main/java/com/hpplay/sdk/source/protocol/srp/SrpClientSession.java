package com.hpplay.sdk.source.protocol.srp;

import com.nimbusds.srp6.ClientEvidenceRoutine;
import com.nimbusds.srp6.SRP6ClientCredentials;
import com.nimbusds.srp6.SRP6ClientEvidenceContext;
import com.nimbusds.srp6.SRP6Exception;
import com.nimbusds.srp6.SRP6Routines;
import com.nimbusds.srp6.XRoutine;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Client side of an SRP-6a exchange: step1 takes the user and password, step2 the server's
 * parameters, salt and public value B and gives A and the client evidence M1, step3 checks the
 * server evidence M2. The arithmetic is nimbusds' SRP6Routines; x, u, M1 and M2 come from the
 * routines set on the session.
 */
public abstract class SrpClientSession {

    private final SRP6Routines routines = new SRP6Routines();
    private final SecureRandom random = new SecureRandom();

    protected CryptoParams config;
    protected BigInteger sessionKey;

    private ClientEvidenceRoutine clientEvidenceRoutine;
    private ServerEvidenceComputer serverEvidenceRoutine;
    private XRoutine xRoutine;
    private HashedKeysComputer hashedKeysRoutine;

    private int step;
    private String userID;
    private String password;
    private BigInteger publicValueA;
    private BigInteger clientEvidence;

    public void setClientEvidenceRoutine(ClientEvidenceRoutine routine) {
        clientEvidenceRoutine = routine;
    }

    public void setServerEvidenceRoutine(ServerEvidenceComputer routine) {
        serverEvidenceRoutine = routine;
    }

    public void setXRoutine(XRoutine routine) {
        xRoutine = routine;
    }

    public void setHashedKeysRoutine(HashedKeysComputer routine) {
        hashedKeysRoutine = routine;
    }

    public void step1(String userID, String password) {
        checkStep(0);
        this.userID = userID;
        this.password = password;
        step = 1;
    }

    public SRP6ClientCredentials step2(CryptoParams config, BigInteger s, BigInteger B) throws SRP6Exception {
        checkStep(1);
        if (!routines.isValidPublicValue(config.N, B))
            throw new SRP6Exception("Bad server public value 'B'", SRP6Exception.CauseType.BAD_PUBLIC_VALUE);
        this.config = config;
        BigInteger x = xRoutine.computeX(config.getMessageDigest(), BigIntegerUtils.toBytes(s),
                userID.getBytes(StandardCharsets.UTF_8), password.getBytes(StandardCharsets.UTF_8));
        BigInteger a = routines.generatePrivateValue(config.N, random);
        publicValueA = routines.computePublicClientValue(config.N, config.g, a);
        BigInteger k = routines.computeK(config.getMessageDigest(), config.N, config.g);
        BigInteger u = hashedKeysRoutine.computeHashedKey(config, new HashedKeysContext(publicValueA, B));
        sessionKey = routines.computeSessionKey(config.N, config.g, k, x, u, a, B);
        clientEvidence = clientEvidenceRoutine.computeClientEvidence(config,
                new SRP6ClientEvidenceContext(userID, s, publicValueA, B, sessionKey));
        step = 2;
        return new SRP6ClientCredentials(publicValueA, clientEvidence);
    }

    public void step3(BigInteger M2) throws SRP6Exception {
        checkStep(2);
        BigInteger expected = serverEvidenceRoutine.computeServerKey(config,
                new ServerEvidenceContext(publicValueA, clientEvidence));
        if (!expected.equals(M2))
            throw new SRP6Exception("Bad server credentials", SRP6Exception.CauseType.BAD_CREDENTIALS);
        step = 3;
    }

    /** The hash of the session key, null before step2. */
    public abstract byte[] getSessionKeyHash();

    private void checkStep(int expected) {
        if (step != expected)
            throw new IllegalStateException("State violation: session must be at step " + expected);
    }
}
