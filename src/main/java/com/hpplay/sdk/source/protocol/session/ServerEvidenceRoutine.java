/*
 * Computes the server evidence by hashing public value A, then the client evidence, then the
 * session key hash from the owning session, in that order. ClientSession passes itself to the
 * constructor, so the hash always comes from that same session.
 */
package com.hpplay.sdk.source.protocol.session;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientSession;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6ServerEvidenceContext;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ServerEvidenceRoutine implements com.nimbusds.srp6.ServerEvidenceRoutine {

	private final SRP6ClientSession session;
	
	public ServerEvidenceRoutine(SRP6ClientSession session) {
		this.session = session;
	}
	
	@Override
	public BigInteger computeServerEvidence(SRP6CryptoParams params, SRP6ServerEvidenceContext context) {
		// hash of the public value, the client evidence and the session key hash
		MessageDigest H;
		try {
			H = MessageDigest.getInstance( params.H );
		} catch( NoSuchAlgorithmException e ) {
			throw new RuntimeException( "Could not locate requested algorithm", e );
		}
		
		H.update( BigIntegerUtils.bigIntegerToBytes( context.A ) );
		H.update( BigIntegerUtils.bigIntegerToBytes( context.M1 ) );
		// getSessionKeyHash returns null until the session key exists, so this must run only after
		// the key exchange.
		H.update( this.session.getSessionKeyHash() );
		// Signum 1 reads the digest as unsigned, so a first byte of 0x80 or more still gives a
		// positive value.
		return new BigInteger( 1, H.digest() );
	}
	
}
