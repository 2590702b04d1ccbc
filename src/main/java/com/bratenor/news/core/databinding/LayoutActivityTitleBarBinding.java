package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a ConstraintLayout given at construction as the binding root, which getRoot returns. No
 * child views are found by id.
 */
public final class LayoutActivityTitleBarBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public LayoutActivityTitleBarBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
