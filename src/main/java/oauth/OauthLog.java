/*
 * Gates Android logging behind one global switch, prefixes every tag with "oauth_" and flattens
 * any number of arguments into one message.
 */
package oauth;

import android.util.Log;

public abstract class OauthLog {
    /**
     * Defaults to false, so nothing is logged until some code sets it.
     */
    public static boolean enabled;

    public static void logDebug(String tag, Object... objs) {
        if (!enabled) {
            return;
        }
        Log.d("oauth_" + tag, join(tag, objs));
    }

    public static void logInfo(String tag, Object... objs) {
        if (!enabled) {
            return;
        }
        Log.i("oauth_" + tag, join(tag, objs));
    }

    public static void logError(String tag, Object... objs) {
        if (!enabled) {
            return;
        }
        Log.e("oauth_" + tag, join(tag, objs));
    }

    public static void logException(Throwable throwable) {
        logThrowable("oauth_", throwable);
    }

    public static void logThrowable(String tag, Throwable t) {
        // The throwable is passed as a single argument, so join logs its full stack trace.
        logError(tag, t);
    }

    /**
     * Null elements are skipped, Throwables become their stack trace and other values their
     * toString, joined with "|": ("a", 3) gives "a|3". An element whose toString throws has its
     * text dropped.
     */
    private static String join(String tag, Object[] objs) {
        try {
            if (objs == null || objs.length == 0) {
                return "";
            }

            StringBuffer sb = new StringBuffer();
            for (int i = 0, len = objs.length; i < len; i++) {
                Object o = objs[i];
                if (o == null) {
                    continue;
                }
                if (i != 0) {
                    sb.append("|");
                }
                try {
                    if (o instanceof Throwable) {
                        sb.append(Log.getStackTraceString((Throwable) o));
                    } else {
                        sb.append(o.toString());
                    }
                } catch (Exception ignored) {

                }
            }
            return sb.toString();
        } catch (Throwable t) {
            // Logs under the raw tag, not the prefixed one.
            Log.e(tag, "converArrayToString" + " t: " + t.toString());
            return "converArrayToString" + " null";
        }
    }
}
