/*
 * Writes error-level log lines only while the public enabled flag is true. The variable arguments
 * are joined with "|", and throwables are expanded to full stack traces.
 */
package app.util2;

import android.util.Log;

public abstract class DebugLog {

    public static boolean enabled = false;

    public static void logError(String tag, Object... args) {
        if (!enabled) return;
        Log.e(tag, joinArgs(tag, args));
    }

    private static String joinArgs(String tag, Object[] args) {
        try {
            // Null or empty arguments log an empty message.
            if (args == null || args.length == 0)return "";
            StringBuffer buf = new StringBuffer();

            int length = args.length;
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                // Null entries are skipped, but the separator depends on index, so (null, "b")
                // yields "|b" while ("a", null, "b") yields "a|b".
                if(arg == null)continue;
                if (i != 0) buf.append("|");

                try {
                    if (arg instanceof Throwable)
                        buf.append(Log.getStackTraceString((Throwable) arg));
                    else {
                        buf.append(arg.toString());
                    }
                } catch (Exception e) {
                }
            }

            return buf.toString();
        } catch (Throwable t) {
            // Any other failure is logged, and the fixed fallback text below becomes the message.
            Log.e(tag, "converArrayToString t: " + t.toString());
        }
        return "converArrayToString null";
    }

}
