/*
 * Stores the View given to its public constructor and returns it unchanged from getRoot, with no
 * id lookups or inflation.
 */
package com.bratenor.news.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InfoStreamViewLayoutMergeV2Binding implements ViewBinding {
    @NonNull
    private View rootView;

    public InfoStreamViewLayoutMergeV2Binding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
