/*
 * Converts dp to pixels using the system display density.
 */
package app.device;

import android.content.res.Resources;

public abstract class DpConverter {

    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest, so 10dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
