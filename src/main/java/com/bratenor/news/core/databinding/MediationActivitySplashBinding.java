/*
 * Stores the FrameLayout root of a splash layout and returns it unchanged from getRoot; no child
 * views are bound here.
 */
package com.bratenor.news.core.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MediationActivitySplashBinding implements ViewBinding {
    private FrameLayout rootView;

    public MediationActivitySplashBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
