package com.bratenor.news.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a RelativeLayout supplied by the caller and returns that instance from getRoot. It exposes
 * no child views and does no inflation.
 */
public final class ItemTopbuzzKeywordBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public ItemTopbuzzKeywordBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
