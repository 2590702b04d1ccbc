/*
 * A RecyclerView subclass that only passes each of the three standard constructors to its parent,
 * so it behaves like RecyclerView and can be created in code or inflated from XML with attributes
 * and a style.
 */
package com.bratenor.news.core.ui.view.powerfulrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The news list's RecyclerView (built in code by RefreshAndLoadMoreView and declared in layouts).
 */
public class PowerfulRecyclerView extends RecyclerView {

    public PowerfulRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PowerfulRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
