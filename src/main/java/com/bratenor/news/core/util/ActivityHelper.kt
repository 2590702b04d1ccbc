package com.bratenor.news.core.util

import android.app.Activity
import android.view.WindowManager

/**
 * Window settings shared by the web detail screens.
 */
object ActivityHelper {
    /** The soft keyboard resizes the page instead of covering the input fields of the web page. */
    fun init(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
