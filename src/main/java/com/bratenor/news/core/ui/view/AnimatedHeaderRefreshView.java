/*
 * A plain View with the three standard constructors, so it can be inflated from XML with or
 * without a style attribute; it adds no drawing or behaviour of its own.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Pull-to-refresh header of the news pager page (declared in its layout).
 */
public class AnimatedHeaderRefreshView extends View {

    public AnimatedHeaderRefreshView(Context context) {
        super(context);
    }

    public AnimatedHeaderRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedHeaderRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
