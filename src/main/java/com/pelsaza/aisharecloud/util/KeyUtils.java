package com.pelsaza.aisharecloud.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Derives the answer key from a seed.
 */
public class KeyUtils {

    /**
     * The SHA-256 of the seed's UTF-8 bytes, as Base64: a 256-bit AES key.
     */
    public static String generateKey(String seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
