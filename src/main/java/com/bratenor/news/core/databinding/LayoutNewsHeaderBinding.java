package com.bratenor.news.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps a LinearLayout supplied at construction as its root and returns it from getRoot, with no
 * views inside it resolved by id.
 */
public final class LayoutNewsHeaderBinding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    public LayoutNewsHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
