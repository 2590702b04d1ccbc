package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the ConstraintLayout given to its public constructor as the root and returns it from
 * getRoot. It performs no lookups.
 */
public final class ItemNewsVideoBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemNewsVideoBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
