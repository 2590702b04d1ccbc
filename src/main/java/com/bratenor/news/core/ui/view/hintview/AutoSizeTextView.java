/*
 * Shrinks text to its line limit by trial layout. baseTextSize records the size last set by a
 * caller. Whenever the width or the text changes, fitText steps the size down one pixel at a time,
 * counting lines with a StaticLayout, and then applies the result. The fitting flag stops that
 * internal resize from overwriting baseTextSize.
 */
package com.bratenor.news.core.ui.view.hintview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text (down to half the size set for it) until the text fits its width
 * within maxLines. With no line limit the text keeps its size.
 */
public class AutoSizeTextView extends AppCompatTextView {
    private float baseTextSize;
    private boolean fitting = false;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Only sizes set from outside become the new base. Sizes applied by fitText are skipped;
        // otherwise each shrink would lower the base, and with it the floor, for the next fit.
        if (!fitting) {
            baseTextSize = getTextSize();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText(w);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int viewWidth) {
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int maxLines = getMaxLines();
        CharSequence text = getText();
        // Nothing is fitted before layout gives a width, without a finite line limit, or for empty
        // text; the current size stays.
        if (available <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE || text == null || text.length() == 0
                || baseTextSize <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float size = baseTextSize;
        float min = baseTextSize / 2;
        // Example: base 40px and max 2 lines. Sizes 40, 39, 38 and so on are tried until the text
        // fits in 2 lines; if it never does, the loop stops at 20px.
        while (size > min && linesAt(text, paint, size, available) > maxLines) {
            size -= 1;
        }
        if (size != getTextSize()) {
            fitting = true;
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
        }
    }

    private static int linesAt(CharSequence text, TextPaint paint, float size, int width) {
        paint.setTextSize(size);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build()
                .getLineCount();
    }
}
