/*
 * Converts density-independent pixel values to whole pixels using the system display density.
 */
package com.bratenor.news.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

abstract class DimenUtils {

    /**
     * 根据手机的分辨率将 dp 的单位转成为 px (像素)
     */
    static int dpToPx(float dpValue) {
        final DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * dm.density + 0.5f);
    }

    // Always true.
    static boolean isEnabled(){
        return true;
    }
}
