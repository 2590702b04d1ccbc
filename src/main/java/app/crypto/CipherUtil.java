/*
 * Both directions go through run, which builds a fresh Cipher for each call, so no cipher state is
 * kept between calls or threads.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the given key and IV.
 */
public final class CipherUtil {
    private CipherUtil() {
    }

    public static byte[] encrypt(byte[] key, byte[] iv, byte[] data) throws Exception {
        return run(Cipher.ENCRYPT_MODE, key, iv, data);
    }

    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] run(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key length picks the AES variant (16, 24 or 32 bytes), and the IV must be 16 bytes;
        // any other size makes init throw.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
