/*
 * Wraps the LinearLayout root of a loading layout; getRoot returns the stored instance and nothing
 * else is looked up.
 */
package com.bratenor.news.core.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LoadingFlashViewBinding implements ViewBinding {
    private LinearLayout rootView;

    public LoadingFlashViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
