/*
 * Binds the browser top bar layout, which has no children looked up by id. Its only state is the
 * root view, cast to LinearLayout. inflate() inflates the layout and passes its root to bind().
 * bind() checks the root for null, then wraps it.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bratenor.news.core.R;

/**
 * Binds the browser top bar, a LinearLayout root with no looked-up children; FragmentHotwordBinding
 * builds it from its included top bar.
 */
public final class AppLayoutBrowserTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AppLayoutBrowserTopBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLayoutBrowserTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLayoutBrowserTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent, if given, only supplies layout params until the explicit
        // addView below.
        View root = inflater.inflate(R.layout.app_layout_browser_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLayoutBrowserTopBinding bind(@NonNull View rootView) {
        // With no ids to look up, the only failure is a null root, reported as a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new AppLayoutBrowserTopBinding((LinearLayout) rootView);
    }
}
