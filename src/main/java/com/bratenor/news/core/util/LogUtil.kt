package com.bratenor.news.core.util

import android.util.Log

/**
 * Log output on android.util.Log, written only while debug is on (set once by the Application).
 */
object LogUtil {
    private const val TAG = "NewsApp"

    @Volatile
    private var debug = false

    fun setDebug(enabled: Boolean) {
        debug = enabled
    }

    fun d(msg: String?) = d(TAG, msg)

    fun d(tag: String, msg: String?) {
        if (debug) Log.d(tag, msg.toString())
    }

    fun i(tag: String, msg: String?) {
        if (debug) Log.i(tag, msg.toString())
    }

    fun e(msg: String?) = e(TAG, msg)

    fun e(tag: String, msg: String?) {
        if (debug) Log.e(tag, msg.toString())
    }

    fun warn(msg: String?) {
        if (debug) Log.w(TAG, msg.toString())
    }

    // Other names the callers use for the same levels.
    fun log(msg: String?) = d(msg)
    fun log(tag: String, msg: String?) = d(tag, msg)
    fun debug(tag: String, msg: String?) = d(tag, msg)
    fun logDebug(tag: String, msg: String?) = d(tag, msg)
    fun logMessage(msg: String?) = d(msg)
    fun info(tag: String, msg: String?) = i(tag, msg)
    fun logInfo(tag: String, msg: String?) = i(tag, msg)
    fun error(tag: String, msg: String?) = e(tag, msg)
}
