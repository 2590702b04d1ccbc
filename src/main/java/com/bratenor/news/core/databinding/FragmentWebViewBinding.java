/*
 * Wraps a FrameLayout that the caller constructs and passes in. getRoot returns it, and no
 * inflate, bind or child lookup is provided.
 */
package com.bratenor.news.core.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    public FragmentWebViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
