/*
 * Holds the FrameLayout root of a simple mode dialog content layout; getRoot returns the stored
 * instance, and no child lookup happens here.
 */
package com.bratenor.news.core.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewSimpleModeDialogContentViewBinding implements ViewBinding {
    private FrameLayout rootView;

    public ViewSimpleModeDialogContentViewBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
