/*
 * Static helpers for the oauth code: package and signature lookups, query-string building and
 * parsing, Base64 and SHA-1 encoding, keyboard hiding and network checks. Many of them catch
 * failures, log them through OauthLog and return a fallback such as "", "0", false or null instead
 * of throwing.
 */
package oauth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;

import app.util2.Md5Helper;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Set;

/**
 * 工具类
 */
public abstract class OauthUtils {

    /**
     * 安卓6.0 以上检测权限
     *
     * @param permission 权限
     * @param context    上下文
     */
    public static boolean hasPermission(String permission, Context context) {

        boolean flag = false;
        try {
            // Any Exception from the check yields false.
            flag = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

        } catch (Exception ignored) {
        }
        return flag;
    }


    public static String getSignatureMd5(Context context, String packageName) {
        String sign = "";
        PackageManager pkgmanager = null;
        // Returns "" for a null context, an empty package name, a lookup failure or no signatures.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return sign;
        }
        try {
            pkgmanager = context.getPackageManager();
            PackageInfo info = pkgmanager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                // Only the first signature is hashed.
                sign = Md5Helper.md5Hex(signatures[0].toByteArray(), false);
            }
        } catch (Throwable exc) {
            OauthLog.logException(exc);
        }
        return sign;
    }

    /**
     * map转query参数
     */
    public static String toQueryString(HashMap params) {
        StringBuilder sb = new StringBuilder();
        Set<String> list = params.keySet();
        // Order follows HashMap iteration and is unspecified, and keys and values are appended
        // without URL encoding. Pairs with an empty key or value are skipped, so {a=1, b=""} gives
        // a=1. A value that is not a String makes the cast throw.
        for (String key : list) {
            String value = (String) params.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Standard Base64 with = padding, read as a bit stream 6 bits at a time. bytes must be
     * non-empty, because the first pass reads bytes[0].
     */
    public static String base64Encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int sourceGroupCount = bytes.length;
        int byteValueCount = sourceGroupCount * 8;
        int validIndexBits = 0;
        byte index = 0;
        int remindBitsFromPreviousGroup = 0;
        int countPreviousGroup = 6;
        String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        int byteValueIndex = 0;
        while (true) {
            // remindBitsFromPreviousGroup bits of the current byte are still unused, and
            // countPreviousGroup bits must come from the next byte; the two are shifted together
            // and masked to 6 bits. For 3 bytes the characters come from b0>>2, then b0's low 2
            // bits plus b1's high 4, then b1's low 4 plus b2's high 2, then b2 & 0x3F.
            if (remindBitsFromPreviousGroup > 0 && countPreviousGroup > 0) {
                int mask = 0;
                mask |= (bytes[(byteValueIndex++)] & 0xFF) << countPreviousGroup;
                mask |= (bytes[byteValueIndex] & 0xFF) >> 8 - countPreviousGroup;
                index = (byte) ((byte) mask & 0x3F);
                remindBitsFromPreviousGroup = 8 - countPreviousGroup;
                countPreviousGroup = 6 - remindBitsFromPreviousGroup;
            } else {
                int temp = 0;
                if (remindBitsFromPreviousGroup == 0) {
                    temp |= (bytes[(byteValueIndex)] & 0xFF) >> (8 - countPreviousGroup);
                    index = (byte) ((byte) temp & 0x3F);
                    remindBitsFromPreviousGroup = 2;
                    countPreviousGroup = 4;
                } else if (countPreviousGroup == 0) {
                    temp |= bytes[(byteValueIndex)] & 0x3F;
                    index = (byte) ((byte) temp & 0x3F);
                    remindBitsFromPreviousGroup = 0;
                    countPreviousGroup = 6;
                }
            }
            sb.append(BASE64.charAt(index));
            validIndexBits += 6;
            // byteValueIndex is recomputed from the bits consumed, which keeps it on the byte that
            // holds the next group.
            byteValueIndex = validIndexBits / 8;
            int remanentValueCount = byteValueCount - validIndexBits;
            // Fewer than 6 bits left means the last group must be zero-filled below.
            if (remanentValueCount < 6) {
                break;
            }
        }
        int remanentValueCount = byteValueCount - validIndexBits;
        if (remanentValueCount > 0) {
            // Moves the leftover low bits to the top of a 6-bit value; for 2 input bytes 4 bits
            // remain, so b1 << 2 gives the third character.
            sb.append(BASE64.charAt((byte) (bytes[(bytes.length - 1)] << 6 - remanentValueCount & 0x3F)));
        }
        // bits % 3 equals the padding count: 1 byte gives 8 % 3 = 2 '=' and 2 bytes give 16 % 3 =
        // 1.
        int remainder = byteValueCount % 3;
        for (int i = 0; i < remainder; i++) {
            sb.append("=");
        }
        return sb.toString();
    }

    public static String sha1Hex(byte[] bytes, boolean lower) {
        String str = "";
        byte[] encode = null;

        try {
            encode = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder result = new StringBuilder();
            byte[] digest = encode;
            int length = encode.length;

            for (int i = 0; i < length; ++i) {
                byte b = digest[i];
                // Each byte becomes two hex digits even when negative, so the 20-byte digest gives
                // 40 characters.
                result.append(String.format("%02x", b));
            }

            if (lower) {
                return result.toString();
            } else {
                return result.toString().toUpperCase();
            }
        } catch (Exception e) {
            OauthLog.logException(e);
            return str;
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token.
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            if (activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    public static HashMap parseQueryString(String uri) {
        HashMap stringHashMap = new HashMap();
        if (TextUtils.isEmpty(uri)) {
            return stringHashMap;
        }
        if (uri.contains("?")) {
            try {
                // Keeps only the text after the first '?', so both a full URL and a bare query
                // work.
                uri = uri.substring(uri.indexOf("?") + 1, uri.length());
            } catch (Exception e) {
                OauthLog.logException(e);
            }
        }
        String key_values[] = uri.split("&");
        for (String key_value : key_values) {
            String[] temp = key_value.split("=");
            // Only pieces that split into exactly two parts are kept: in "a=1&b&c=x=y&d=" only a=1
            // survives, and a repeated key keeps its last value. Nothing is URL-decoded.
            if (temp.length == 2) {
                stringHashMap.put(temp[0], temp[1]);
            }
        }
        return stringHashMap;
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            // Throws IllegalArgumentException, not NullPointerException.
            throw new IllegalArgumentException(message);
        }
    }


    /**
     * 判断网络是活动状态
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // True whenever an active network exists, without checking whether it is connected.
            return activeNetworkInfo != null;
        } catch (Throwable e) {
            OauthLog.logException(e);
        }
        return false;
    }


    /**
     * 获取版本名字
     */
    public static String getVersionName(Context context) {
        // "0" is returned if the lookup throws.
        String versionName = "0";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                    0);
            versionName = pi.versionName;
        } catch (Throwable e) {
            OauthLog.logException(e);
        }
        return versionName;
    }

    public static String getSignatureSha1(Context context, String packageName) {
        String sign = "";
        PackageManager pkgmanager = null;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return sign;
        }
        try {
            pkgmanager = context.getPackageManager();
            PackageInfo info = pkgmanager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                // Uppercase SHA-1 hex of the first signature, with the same fallbacks as
                // getSignatureMd5.
                sign = OauthUtils.sha1Hex(signatures[0].toByteArray(), false);
            }
        } catch (Throwable exc) {
            OauthLog.logException(exc);
        }
        return sign;
    }

    public static String base64Decode(String value) {
        // Bad Base64 input makes Base64.decode throw IllegalArgumentException; the bytes become
        // text in the platform default charset.
        return new String(Base64.decode(value, Base64.DEFAULT));
    }



    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Any failure yields null.
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (Throwable t) {

        }
        return null;

    }

}
