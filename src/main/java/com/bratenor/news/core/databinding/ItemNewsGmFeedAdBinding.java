package com.bratenor.news.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a FrameLayout root handed to the public constructor and returns it from getRoot. No
 * children are looked up or checked.
 */
public final class ItemNewsGmFeedAdBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public ItemNewsGmFeedAdBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
