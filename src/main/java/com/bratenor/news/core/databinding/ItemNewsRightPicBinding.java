package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ConstraintLayout root supplied by the caller. getRoot returns it as a ConstraintLayout,
 * and there is no inflate or bind method.
 */
public final class ItemNewsRightPicBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemNewsRightPicBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
