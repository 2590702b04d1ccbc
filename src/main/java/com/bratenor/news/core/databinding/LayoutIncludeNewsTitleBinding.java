package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratenor.news.core.ui.view.hintview.AutoSizeTextView;

/**
 * Uses an AutoSizeTextView as the whole binding root, so getRoot returns that text view itself.
 * The caller constructs the binding by passing the view directly.
 */
public final class LayoutIncludeNewsTitleBinding implements ViewBinding {
    @NonNull
    private AutoSizeTextView rootView;

    public LayoutIncludeNewsTitleBinding(@NonNull AutoSizeTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoSizeTextView getRoot() {
        return rootView;
    }
}
