/*
 * Computes an MD5 digest of a byte array and renders it as hex text. md5 produces the 16-byte
 * digest, and toHex formats each byte as two digits in the requested case.
 */
package app.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Md5Hasher {
    private String toHex(byte[] buffer, String separator, boolean uppercaseHex) {
        StringBuilder sb = new StringBuilder();
        try {
            for (byte b : buffer) {
                // Masking with 0xFF maps negative bytes to 0..255, so byte -1 becomes "ff" rather
                // than "ffffffff".
                String temp = Integer.toHexString(0xFF & b);
                if (uppercaseHex) temp = temp.toUpperCase();
                // Single digits are zero-padded, so 0x0a gives "0a" and every byte yields exactly
                // two characters.
                if (temp.length() == 1) {
                    sb.append("0");
                }
                // The separator follows every byte, including the last; md5 passes "" so the
                // result is 32 characters.
                sb.append(temp).append(separator);
            }
        } catch (Exception e) {
            DebugLog.logError("Security", "toHexString is error");
        }
        return sb.toString();
    }

    public String md5(byte[] data, boolean uppercaseHex) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            byte[] byteArray = md.digest();
            return toHex(byteArray, "", uppercaseHex);
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider surfaces as an unchecked exception instead of a checked one.
            throw new RuntimeException(e);
        }
    }
}
