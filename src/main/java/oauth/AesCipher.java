/*
 * Encrypts strings with AES, by default in CBC mode without padding, and pads the plaintext itself
 * with trailing spaces to a whole number of 16-byte blocks.
 */
package oauth;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具类
 */
public class AesCipher {
    private String algorithm;
    private String transformation;
    private String charset;

    public AesCipher() {
        this("AES", "AES/CBC/NoPadding", "UTF-8");
    }

    public AesCipher(String algorithm, String transformation, String charset) {
        this.algorithm = algorithm;
        this.transformation = transformation;
        this.charset = charset;
    }

    /**
     * 字符串后补空格 达到16倍数
     */
    private static String padWithSpaces(String content) {
        // k is always between 1 and 16: 5 bytes get 11 spaces (16 in total), and an exact 16 bytes
        // still get 16 more.
        int k = 16 - content.getBytes().length % 16;
        for (int i = 0; i < k; i++) {
            content += " ";
        }
        return content;
    }

    /**
     * AES加密
     *
     * @param content 要加密的内容
     * @param key     加密key
     * @param iv      iv向量
     * @return byte[] 算法不可用时为null
     * @throws Exception 内容为空或加密失败时抛出
     */
    public byte[] encrypt(String content, String key, String iv) throws Exception {
        if (content == null || content.length() == 0) {
            throw new Exception("Empty string");
        }
        byte[] encrypted = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(charset));
            // The key bytes must be a valid AES key length (16, 24 or 32 bytes) and the IV must be
            // 16 bytes. Otherwise init throws, and because that is not NoSuchAlgorithmException,
            // the exception propagates.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // NoPadding needs the input to be a block multiple, which padWithSpaces ensures.
            encrypted = cipher.doFinal(padWithSpaces(content).getBytes());
        } catch (NoSuchAlgorithmException e) {
            OauthLog.logError("oauth_", e.toString());
        }
        return encrypted;
    }
}
