package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a ConstraintLayout provided by the caller as its root and exposes it through getRoot.
 * Construction takes the view directly rather than inflating a layout.
 */
public final class ItemNewsCusFeedAdBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemNewsCusFeedAdBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
