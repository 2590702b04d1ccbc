/*
 * Binds a FrameLayout root that holds two required children, an overlay view and a content frame.
 * bind looks up the overlay first and the frame second, then builds the binding. If either is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;

public final class FragmentSmallVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View overlayView;

    private FragmentSmallVideoBinding(@NonNull FrameLayout rootView,
                                      @NonNull View overlayView,
                                      @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.overlayView = overlayView;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmallVideoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.overlayView;
        View overlayView = ViewBindings.findChildViewById(rootView, id);
        if (overlayView != null) {
            id = R.id.contentFrame;
            // The overlay is checked first, so when both views are missing the exception names
            // R.id.overlayView. This local is named container, but it fills the contentFrame
            // field.
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                // The root is cast to FrameLayout only here, after both lookups have succeeded.
                return new FragmentSmallVideoBinding((FrameLayout) rootView, overlayView, container);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
