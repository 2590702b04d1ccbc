package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a plain View supplied by the caller as the binding root. getRoot returns it, and no
 * children are looked up.
 */
public final class LayoutIncludeNewsBottomNoDownBinding implements ViewBinding {
    @NonNull
    private View rootView;

    public LayoutIncludeNewsBottomNoDownBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
