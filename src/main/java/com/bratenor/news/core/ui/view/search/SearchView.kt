/*
 * Records when a touch goes down and whether a press is in progress, clearing that flag on cancel.
 * Every event is still passed to the autocomplete text view's own handling, and that result is
 * returned.
 */
package com.bratenor.news.core.ui.view.search

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import java.util.concurrent.TimeUnit

class SearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.autoCompleteTextViewStyle
): androidx.appcompat.widget.AppCompatAutoCompleteTextView(context, attrs, defStyle) {

    interface OnPreFocusListener {}

    var onPreFocusListener: OnPreFocusListener?
        get() = null
        set(value) {}

    private var lastDownTime = 0L
    private var isPressing = false

    /**
     * The press is measured from a System.nanoTime value, which is monotonic, so wall-clock
     * changes cannot shorten or stretch it. With a 500 ms timeout, a press held for 600 ms counts
     * as long.
     */
    private fun isLongPress(downTime: Long): Boolean {
        val nanoDuration = System.nanoTime() - downTime
        val milliseconds = TimeUnit.NANOSECONDS.toMillis(nanoDuration)
        return milliseconds >= ViewConfiguration.getLongPressTimeout()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownTime = System.nanoTime()
                isPressing = true
            }
            MotionEvent.ACTION_UP -> {
                if (isPressing) { if (isLongPress(lastDownTime)) {} }
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressing = false
            }
        }
        return super.onTouchEvent(event)
    }
}
