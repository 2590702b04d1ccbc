package com.bratenor.news.core.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a RelativeLayout root passed by the caller and returns it from getRoot, offering no
 * inflate or bind factory.
 */
public final class ItemSearchKeywordBinding implements ViewBinding {
    @NonNull
    private RelativeLayout rootView;

    public ItemSearchKeywordBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
