package com.pelsaza.aisharecloud.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts encrypted answers: Base64 text of a 16-byte IV followed by AES/CBC/PKCS5Padding cipher
 * text, under a Base64 key from KeyUtils.
 */
public class AesCrypto {

    private static final AesCrypto instance = new AesCrypto();

    public static AesCrypto getInstance() {
        return instance;
    }

    /**
     * Throws when the text is not such a cipher text (plain JSON, for one).
     */
    public String decrypt(String data, String key) throws Exception {
        // Android's decoder skips characters outside Base64, which would turn plain text into bytes.
        if (!data.matches("[A-Za-z0-9+/=\\s]+")) {
            throw new IllegalArgumentException("not Base64");
        }
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"),
                new IvParameterSpec(bytes, 0, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), "UTF-8");
    }
}
