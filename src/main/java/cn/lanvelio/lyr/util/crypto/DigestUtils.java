/*
 * Hashes text with MD5 through MessageDigest and formats the 16-byte result as 32 lower-case hex
 * digits.
 */
package cn.lanvelio.lyr.util.crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    /**
     * MD5 of the UTF-8 bytes, as lower-case hex.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff keeps each byte non-negative, so byte -1 prints as ff, and
                // %02x pads 10 to 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected to happen. It is rethrown
            // unchecked, which keeps the method signature free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
