package com.bratenor.news.core.ui.view.hintview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Holder of the "new items" hint strip above a news list; its children come from the layout.
 */
public class HeaderHintViewWrapper extends FrameLayout {

    public HeaderHintViewWrapper(Context context) {
        super(context);
    }

    public HeaderHintViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderHintViewWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
