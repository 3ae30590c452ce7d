/*
 * Produces strings over a 64-character alphabet. encode3Bytes packs three bytes into 24 bits and
 * emits n characters, and generateSalt draws random characters from the same alphabet.
 */
package unnamed;

import java.security.SecureRandom;

public class BcryptBase64 {
    public static void encode3Bytes(byte b1, byte b2, byte b3, int n, StringBuilder builder) {
        // The masks drop sign extension from negative bytes, and characters come out low 6 bits
        // first: bytes 0x01, 0x02, 0x03 with n=4 give 66051, then indices 3, 8, 16, 0, which is
        // "16E.".
        int bits = ((b1 << 16) & 0xFFFFFF) | ((b2 << 8) & 0xFFFF) | (b3 & 0xFF);
        while (n-- > 0) {
            builder.append("./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(bits & 0x3f));
            bits >>= 6;
        }
    }

    public static String generateSalt(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= length; i++) {
            builder.append("./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(new SecureRandom().nextInt(64)));
        }
        return builder.toString();
    }
}
