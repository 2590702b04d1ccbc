/*
 * Builds service URLs from Base64-encoded host and path strings, decoding both before
 * concatenating them.
 */
package oauth;

import java.util.ArrayList;

/**
 * 域名相关公用代码
 */
public abstract class OauthUrls {

    /**
     * 当前使用host索引
     */
    private static int mode = 1;

    public static String getUrl(String path) {
        String host = null;
        // mode is private and never reassigned in this class, so the first branch is always
        // chosen.
        if (mode == 1) {
            host = "";
        } else if (mode == 2) {
            host = "";
        } else if (mode == 3) {
            host = "";
        } else {
            host = "";
        }
        host = decodeUrl(host);
        // path must itself be Base64 text; it is decoded, not appended as is.
        String url = host + decodeUrl(path);
        return url;
    }


    private static String decodeUrl(String urlStr) {
        return OauthUtils.base64Decode(urlStr);
    }

    public static String getHost() {
        return decodeUrl("");
    }

    public static ArrayList getHosts() {
        ArrayList hosts = new ArrayList(3);
        hosts.add(decodeUrl("").replace("https://", ""));
        hosts.add(decodeUrl("").replace("https://", ""));
        hosts.add(decodeUrl("").replace("https://", ""));
        return hosts;
    }


    public static String getBaseUrl(){
        return decodeUrl("");
    }
}
