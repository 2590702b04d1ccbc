/*
 * Wraps a LinearLayout the caller has already built so it can be passed around as a ViewBinding.
 * No child views are looked up, so getRoot returns exactly the constructor argument.
 */
package com.bratenor.news.core.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentChannelBinding implements ViewBinding {

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    private LinearLayout rootLayout;

    public FragmentChannelBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
