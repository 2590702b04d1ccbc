package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a ConstraintLayout provided by the caller as its root and returns it unchanged from
 * getRoot, with no inflate method and no id lookups.
 */
public final class LayoutDialogPrivacyLayoutBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    public LayoutDialogPrivacyLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
