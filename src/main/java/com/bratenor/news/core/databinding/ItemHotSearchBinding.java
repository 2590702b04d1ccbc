package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a ConstraintLayout passed to the public constructor. getRoot returns that same instance,
 * and the class resolves no child views by id.
 */
public final class ItemHotSearchBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public ItemHotSearchBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
