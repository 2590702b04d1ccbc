/*
 * Wraps the RelativeLayout root of a web view list layout; getRoot returns the stored instance,
 * and no children are resolved.
 */
package com.bratenor.news.core.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class TestWebviewListBinding implements ViewBinding {
    private RelativeLayout rootView;

    public TestWebviewListBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
