package app.crypto;

/**
 * The app's own 16-byte AES key for the device-id records and the file cache.
 */
public final class KeyProvider {
    private static final byte[] KEY = "NewsApp-CuidKey1".getBytes(java.nio.charset.StandardCharsets.US_ASCII);

    private KeyProvider() {
    }

    /** A copy, so callers cannot change the key. */
    public static byte[] getKey() {
        return KEY.clone();
    }
}
