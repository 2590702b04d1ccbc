/*
 * Keeps a plain View as the footer layout root and returns it from getRoot, without checking its
 * type.
 */
package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class SrlClassicsFooterBinding implements ViewBinding {
    private View rootView;

    public SrlClassicsFooterBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
