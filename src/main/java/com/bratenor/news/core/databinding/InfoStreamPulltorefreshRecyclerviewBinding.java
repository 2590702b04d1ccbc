/*
 * Holds a root supplied by the caller, typed only as View, and returns it from getRoot. There are
 * no child fields and no static factory.
 */
package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoStreamPulltorefreshRecyclerviewBinding implements ViewBinding {
    @NonNull
    private View rootView;

    public InfoStreamPulltorefreshRecyclerviewBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
