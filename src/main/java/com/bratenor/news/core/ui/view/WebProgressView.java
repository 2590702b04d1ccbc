/*
 * Draws a progress bar by hand. setWebProgress clamps the value, shows the view and requests a
 * redraw, and onDraw fills a rectangle from the left edge in proportion to it. hide() only removes
 * the view from layout.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Thin line across the top of a web page: filled to the page's load progress (0..100).
 */
public class WebProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;

    public WebProgressView(Context context) {
        this(context, null);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#3388FF"));
    }

    public void setWebProgress(int newProgress) {
        // Out-of-range values are clamped, e.g. 130 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(100, newProgress));
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 100f keeps the division in floating point: on a 720px-wide view, progress 45 fills
        // 324px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
