/*
 * Sets up an SRP client session with this package's client evidence, server evidence, x and
 * hashed-keys routines, and derives a session key hash from the negotiated key.
 * ServerEvidenceRoutine keeps a reference to this session and calls getSessionKeyHash while
 * computing the server evidence, so that hash needs the session key to be set first.
 */
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.log.SourceLog;
import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientSession;
import com.nimbusds.srp6.XRoutineWithUserIdentity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ClientSession extends SRP6ClientSession {

    private final String tag = "ClientSessionImpl";

    public ClientSession() {
        // Passing this lets the evidence routine read the session key hash later in the exchange.
        setClientEvidenceRoutine(new ClientEvidenceRoutine(this));
        setServerEvidenceRoutine(new ServerEvidenceRoutine(this));
        setXRoutine(new XRoutineWithUserIdentity());
        setHashedKeysRoutine(new HashedKeysRoutine());
    }

    @Override
    public byte[] getSessionKeyHash() {
        // Returns null until the key exchange has produced a session key.
        if (S == null)
            return null;

        // H(key | 00000000) followed by H(key | 00000001)
        MessageDigest H = config.getMessageDigestInstance();
        if (H == null)
            throw new IllegalArgumentException("Unsupported hash algorithm 'H': " + config.H);

        // digest() resets H, so the second pass starts fresh. With a 20-byte digest such as SHA-1,
        // the result is 40 bytes: hash1 followed by hash2.
        H.update(BigIntegerUtils.bigIntegerToBytes(S));
        H.update(new byte[]{0x00, 0x00, 0x00, 0x00});
        byte[] hash1 = H.digest();

        H.update(BigIntegerUtils.bigIntegerToBytes(S));
        H.update(new byte[]{0x00, 0x00, 0x00, 0x01});
        byte[] hash2 = H.digest();

        ByteArrayOutputStream sessionKeyHash = new ByteArrayOutputStream();
        try {
            sessionKeyHash.write(hash1);
            sessionKeyHash.write(hash2);
        } catch (IOException e) {
            SourceLog.error(tag, e);
        }

        return sessionKeyHash.toByteArray();
    }

}
