/*
 * Runs ClientSession through an SRP-6a pairing against a nimbusds server session whose u, M1 and
 * M2 routines are replaced with the helpers here. start registers a verifier for user Pair-Setup
 * with password 3141, then drives the client's step1 and step2, so each test begins with the
 * client's A and M1 in hand. The tests then check that both ends share the session key hash, that
 * a wrong PIN is rejected, and that step3 needs step2 first.
 */
package com.hpplay.sdk.source.protocol.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientCredentials;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6Exception;
import com.nimbusds.srp6.SRP6ServerSession;
import com.nimbusds.srp6.SRP6VerifierGenerator;
import com.nimbusds.srp6.XRoutineWithUserIdentity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/** Pairs the client with nimbusds' SRP-6a server set up with the pairing's u, M1, K and M2 rules. */
public class ClientSessionTest {

    private final SRP6CryptoParams params = new SRP6CryptoParams(SRP6CryptoParams.N_2048, SRP6CryptoParams.g_common, "SHA-1");
    /**
     * The ASCII bytes of the string, read as a positive integer.
     */
    private final BigInteger salt = new BigInteger(1, "0123456789abcdef".getBytes());
    private final SRP6ServerSession server = new SRP6ServerSession(params);
    private final ClientSession client = new ClientSession();

    /**
     * Hashes the parts, concatenated in order, with the params' SHA-1 digest, giving 20 bytes.
     */
    private byte[] h(byte[]... parts) {
        MessageDigest d = params.getMessageDigestInstance();
        for (byte[] p : parts)
            d.update(p);
        return d.digest();
    }

    private static byte[] b(BigInteger v) {
        return BigIntegerUtils.bigIntegerToBytes(v);
    }

    // K = H(S | 00000000) | H(S | 00000001)
    private byte[] key(BigInteger S) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each half is a full 20-byte SHA-1 digest, so K is 40 bytes, which the first test checks.
        out.write(h(b(S), new byte[]{0, 0, 0, 0}), 0, 20);
        out.write(h(b(S), new byte[]{0, 0, 0, 1}), 0, 20);
        return out.toByteArray();
    }

    private BigInteger m2(BigInteger A, BigInteger M1, BigInteger S) {
        // M2 = H(A | M1 | K), read as a positive number.
        return new BigInteger(1, h(b(A), b(M1), key(S)));
    }

    private SRP6ClientCredentials start(String pin) throws SRP6Exception {
        SRP6VerifierGenerator generator = new SRP6VerifierGenerator(params);
        generator.setXRoutine(new XRoutineWithUserIdentity());
        server.setHashedKeysRoutine((p, c) -> new BigInteger(1, h(b(c.A), b(c.B))));
        server.setClientEvidenceRoutine((p, c) -> {
            // H(N) XOR H(g), byte by byte, forms the first part of M1. Both digests come from the
            // same algorithm, so their lengths match.
            byte[] hn = h(b(p.N)), hg = h(b(p.g));
            for (int i = 0; i < hn.length; i++)
                hn[i] ^= hg[i];
            return new BigInteger(1, h(hn, h(c.userID.getBytes()), b(c.s), b(c.A), b(c.B), key(c.S)));
        });
        server.setServerEvidenceRoutine((p, c) -> m2(c.A, c.M1, c.S));
        // The server's verifier is always built from password 3141; only the PIN handed to the
        // client changes between tests.
        BigInteger B = server.step1("Pair-Setup", salt, generator.generateVerifier(salt, "Pair-Setup", "3141"));
        client.step1("Pair-Setup", pin);
        return client.step2(params, salt, B);
    }

    @Test
    public void bothEndsDeriveTheSameSessionKeyHash() throws SRP6Exception {
        SRP6ClientCredentials credentials = start("3141");
        // server.step2 checks the client's M1 and returns M2, which the client's step3 checks in
        // turn.
        client.step3(server.step2(credentials.A, credentials.M1));
        assertEquals(40, client.getSessionKeyHash().length);
        assertArrayEquals(key(server.getSessionKey()), client.getSessionKeyHash());
    }

    @Test
    public void wrongPinFailsStep3() throws SRP6Exception {
        SRP6ClientCredentials credentials = start("2718");
        // The server rejects the M1 made with PIN 2718. The M2 below is then built from the key
        // the server reports, so step3 compares it with a key derived from a different password.
        assertThrows(SRP6Exception.class, () -> server.step2(credentials.A, credentials.M1));
        // the evidence the server would send for its own key
        BigInteger M2 = m2(credentials.A, credentials.M1, server.getSessionKey());
        SRP6Exception e = assertThrows(SRP6Exception.class, () -> client.step3(M2));
        assertEquals(SRP6Exception.CauseType.BAD_CREDENTIALS, e.getCauseType());
    }

    @Test
    public void step3BeforeStep2Fails() {
        client.step1("Pair-Setup", "3141");
        // Only step1 has run, so step3 has nothing to check M2 against.
        assertThrows(IllegalStateException.class, () -> client.step3(BigInteger.ONE));
    }
}
