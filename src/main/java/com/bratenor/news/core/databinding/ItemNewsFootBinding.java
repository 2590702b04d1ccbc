package com.bratenor.news.core.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bratenor.news.core.ui.view.FootLoadingView;

/**
 * Wraps a FootLoadingView as the root of the binding, so getRoot returns that typed view itself
 * rather than a generic container.
 */
public final class ItemNewsFootBinding implements ViewBinding {
    @NonNull
    private FootLoadingView rootView;

    public ItemNewsFootBinding(@NonNull FootLoadingView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FootLoadingView getRoot() {
        return rootView;
    }
}
