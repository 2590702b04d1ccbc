package app.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Text form of the encrypted device-id records: standard Base64 without line wraps.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(byte[] data, String charset) throws UnsupportedEncodingException {
        return new String(Base64.encode(data, Base64.NO_WRAP), charset);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
