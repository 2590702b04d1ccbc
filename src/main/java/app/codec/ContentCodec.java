package app.codec;

import app.crypto.CipherUtil;
import app.crypto.KeyProvider;

/**
 * Reversible encryption of cached file contents (AES with the app key).
 */
public class ContentCodec {
    public byte[] encode(byte[] data) throws Exception {
        byte[] key = KeyProvider.getKey();
        return CipherUtil.encrypt(key, key, data);
    }

    public byte[] decode(byte[] data) throws Exception {
        byte[] key = KeyProvider.getKey();
        return CipherUtil.decrypt(key, key, data);
    }
}
