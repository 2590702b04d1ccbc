package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Stores a root typed only as View, given to the public constructor, and returns it from getRoot
 * without any child lookups.
 */
public final class LayoutIncludeNewsBottomBinding implements ViewBinding {
    @NonNull
    private View rootView;

    public LayoutIncludeNewsBottomBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
