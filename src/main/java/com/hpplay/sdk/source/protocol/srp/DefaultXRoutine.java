package com.hpplay.sdk.source.protocol.srp;

import com.nimbusds.srp6.XRoutineWithUserIdentity;

/**
 * The password key of RFC 5054: x = H(s | H(I | ":" | P)).
 */
public class DefaultXRoutine extends XRoutineWithUserIdentity {
}
