/*
 * Draws a rounded rectangular outline around a text view's content. The constructor reads the
 * stroke width, corner radius, color and color-following flag from XML attributes, falling back to
 * density-scaled defaults, and gives any unset padding a small default. onDraw then paints the
 * outline over the text on every draw using those values.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.bratenor.news.core.R;

public class BorderTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Reused across draws; its style, width and color are set again in every onDraw.
     */
    private Paint borderPaint = new Paint();
    private int borderWidth;
    private int cornerRadius;
    private int borderColor;
    private boolean useTextColor;
    private RectF borderRect;

    public BorderTextView(Context context) {
        this(context,  null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // The 1 dp and 2 dp defaults are truncated to whole pixels, so at density 1.5 the width
        // becomes 1 px and the radius 3 px. The styled attributes below replace them when they are
        // set.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_border_width, borderWidth);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_corner_radius, cornerRadius);
        borderColor = typedArray.getColor(R.styleable.BorderTextView_border_color, Color.TRANSPARENT);
        // Following the text color is on by default, so a border_color set in XML shows only when
        // follow_text_color is false.
        useTextColor = typedArray.getBoolean(R.styleable.BorderTextView_follow_text_color, true);
        typedArray.recycle();

        borderRect = new RectF();

        // Only sides whose padding is exactly zero get a default: 3 dp on the left and right, 1 dp
        // on the top and bottom. At density 2, an unpadded view gets 6 px left and right and 2 px
        // top and bottom.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics) : getPaddingBottom();

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);
        // The text color is read again on each draw, so the border follows text colors that change
        // with view state.
        if (useTextColor && borderColor != getCurrentTextColor()) {
            borderColor = getCurrentTextColor();
        }
        borderPaint.setColor(borderColor);

        // Every edge is inset by half the stroke, so the stroke is not clipped. With a 2 px width
        // they sit 1 px inside the view.
        borderRect.left = borderRect.top = borderWidth * 0.5f;
        borderRect.right = getMeasuredWidth() - borderWidth * 0.5f;
        borderRect.bottom = getMeasuredHeight() - borderWidth * 0.5f;

        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
    }
}
