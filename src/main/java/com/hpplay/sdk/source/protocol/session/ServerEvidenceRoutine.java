/*
 * Computes the server evidence by hashing public value A, then the client evidence, then the
 * session key hash from the owning session, in that order. ClientSession passes itself to the
 * constructor, so the hash always comes from that same session.
 */
package com.hpplay.sdk.source.protocol.session;

import com.hpplay.sdk.source.protocol.srp.BigIntegerUtils;
import com.hpplay.sdk.source.protocol.srp.CryptoParams;
import com.hpplay.sdk.source.protocol.srp.ServerEvidenceComputer;
import com.hpplay.sdk.source.protocol.srp.ServerEvidenceContext;
import com.hpplay.sdk.source.protocol.srp.SrpClientSession;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class ServerEvidenceRoutine implements ServerEvidenceComputer {

	private final SrpClientSession session;
	
	public ServerEvidenceRoutine(SrpClientSession session) {
		this.session = session;
	}
	
	@Override
	public BigInteger computeServerKey(CryptoParams params, ServerEvidenceContext context) {
		// hash of the public value, the client evidence and the session key hash
		MessageDigest H;
		try {
			H = MessageDigest.getInstance( params.hashAlgorithm );
		} catch( NoSuchAlgorithmException e ) {
			throw new RuntimeException( "Could not locate requested algorithm", e );
		}
		
		H.update( BigIntegerUtils.toBytes( context.publicValueA ) );
		H.update( BigIntegerUtils.toBytes( context.clientEvidence ) );
		// getSessionKeyHash returns null until the session key exists, so this must run only after
		// the key exchange.
		H.update( this.session.getSessionKeyHash() );
		// Signum 1 reads the digest as unsigned, so a first byte of 0x80 or more still gives a
		// positive value.
		return new BigInteger( 1, H.digest() );
	}
	
}
