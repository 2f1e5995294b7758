package com.hpplay.sdk.source.protocol.srp;

import java.math.BigInteger;

/**
 * Unsigned conversions between big integers and bytes (no leading sign byte).
 */
public class BigIntegerUtils {

    public static byte[] toBytes(BigInteger value) {
        return com.nimbusds.srp6.BigIntegerUtils.bigIntegerToBytes(value);
    }

    public static BigInteger fromBytes(byte[] bytes) {
        return com.nimbusds.srp6.BigIntegerUtils.bigIntegerFromBytes(bytes);
    }
}
