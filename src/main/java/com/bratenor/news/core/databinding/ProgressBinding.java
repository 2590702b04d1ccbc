/*
 * Holds a ProgressBar that is itself the whole layout root; getRoot returns that bar, and there
 * are no children to resolve.
 */
package com.bratenor.news.core.databinding;

import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    private ProgressBar rootView;

    public ProgressBinding(ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ProgressBar getRoot() {
        return this.rootView;
    }
}
