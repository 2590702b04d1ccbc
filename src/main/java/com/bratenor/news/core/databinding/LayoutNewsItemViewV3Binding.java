package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a View passed to the public constructor and returns it from getRoot. No layout is
 * inflated and no child is looked up.
 */
public final class LayoutNewsItemViewV3Binding implements ViewBinding {
    @NonNull
    private View rootView;

    public LayoutNewsItemViewV3Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
