package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a View given by the caller as the binding root and exposes it through getRoot, with no
 * factory methods and no child view references.
 */
public final class LayoutNewsItemViewV4Binding implements ViewBinding {
    @NonNull
    private View rootView;

    public LayoutNewsItemViewV4Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
