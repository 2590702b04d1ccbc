package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps an existing ConstraintLayout passed to its constructor and exposes it only through
 * getRoot, with no references to the views inside it.
 */
public final class ItemNewsThreePicsBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemNewsThreePicsBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
