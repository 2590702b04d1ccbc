/*
 * Creates a fresh Md5Hasher per call and returns the MD5 hex string of the data.
 */
package app.util2;

public abstract class Md5Helper {
    public static String md5Hex(byte[] data, boolean uppercaseHex) {
        return new Md5Hasher().md5(data, uppercaseHex);
    }
}
