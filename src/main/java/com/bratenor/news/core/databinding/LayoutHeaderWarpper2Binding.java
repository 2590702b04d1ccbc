/*
 * Binds a ConstraintLayout header with three required children: a RelativeLayout badge area, a
 * plain divider view and a title text view. inflate builds it from R.layout.layout_header_warpper2
 * and delegates to bind. bind looks the children up in that order and throws a
 * NullPointerException naming the first absent id.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.hintview.AutoSizeTextView;

public final class LayoutHeaderWarpper2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout badgeLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final AutoSizeTextView titleText;

    private LayoutHeaderWarpper2Binding(@NonNull ConstraintLayout rootView,
                                        @NonNull RelativeLayout badgeLayout,
                                        @NonNull View dividerView,
                                        @NonNull AutoSizeTextView titleText) {
        this.rootView = rootView;
        this.badgeLayout = badgeLayout;
        this.dividerView = dividerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeaderWarpper2Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.badgeLayout;
        RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (badgeLayout != null) {
            id = R.id.dividerView;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // The title is found under R.id.headerTitleText, not under an id named after the
                // titleText field, so renaming that id in the layout means changing it here as
                // well.
                id = R.id.headerTitleText;
                AutoSizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed. A
                    // wrong root type with every id present therefore fails here with
                    // ClassCastException.
                    return new LayoutHeaderWarpper2Binding((ConstraintLayout) rootView, badgeLayout, divider, titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutHeaderWarpper2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind receives the header root rather than
        // parent. If attachToParent is true, parent must be non-null because addView is called on
        // it.
        View view = inflater.inflate(R.layout.layout_header_warpper2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
