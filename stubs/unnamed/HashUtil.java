// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import java.security.MessageDigest;

public class HashUtil {
    /** SHA-1 of the text's UTF-8 bytes, in lower-case hex; "" when the digest is unavailable. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
