/*
 * Keeps the RelativeLayout root of a web view list layout and returns it unchanged from getRoot;
 * no child views are bound.
 */
package com.bratenor.news.core.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class WebviewListviewBinding implements ViewBinding {
    private RelativeLayout rootView;

    public WebviewListviewBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
