/*
 * Builds its content entirely in code, so it needs no layout file. Each constructor funnels into
 * the three-argument one, which places the spinner and the label side by side, centred.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.device.DpConverter;

/**
 * List footer: a small spinner and a "loading" label in one centred row.
 */
public class FootLoadingView extends LinearLayout {

    public FootLoadingView(Context context) {
        this(context, null);
    }

    public FootLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The spinner is forced to a 20dp square, converted to pixels, instead of its default
        // size.
        int size = DpConverter.dpToPx(20);
        addView(new ProgressBar(context), new LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText("加载中...");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
