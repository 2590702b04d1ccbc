/*
 * Wraps a RelativeLayout root with no child references. inflate builds the view from
 * R.layout.fragment_tab, and bind only checks for null and casts.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratenor.news.core.R;

public final class FragmentTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentTabBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentTabBinding((RelativeLayout) rootView);
    }

    @NonNull
    public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than parent, and
        // that root is what bind needs. parent still supplies the layout params. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View view = inflater.inflate(R.layout.fragment_tab, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
