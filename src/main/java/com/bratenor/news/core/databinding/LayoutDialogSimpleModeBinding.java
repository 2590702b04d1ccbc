package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ConstraintLayout passed to its constructor and hands it back from getRoot. It neither
 * inflates a layout nor resolves children.
 */
public final class LayoutDialogSimpleModeBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public LayoutDialogSimpleModeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
