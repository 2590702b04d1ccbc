package com.bratenor.news.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a FrameLayout given at construction and returns it from getRoot, without inflating a
 * layout or finding children by id.
 */
public final class ItemNewsTakuFeedAdBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public ItemNewsTakuFeedAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
