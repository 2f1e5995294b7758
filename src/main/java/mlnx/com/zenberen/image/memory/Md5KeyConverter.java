package mlnx.com.zenberen.image.memory;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a key, such as a URL, into a file-safe one: the 32 lower-case hex digits of its MD5.
 */
public class Md5KeyConverter implements KeyConverter {

    @Override
    public String convert(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
