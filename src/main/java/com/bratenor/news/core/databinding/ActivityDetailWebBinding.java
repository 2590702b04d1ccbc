/*
 * Binds the web detail layout's title bar, progress view and container. inflate() inflates the
 * layout and passes its root to bind(). bind() looks the three children up in that order, and the
 * first one missing stops it with a NullPointerException naming its id. The views it finds are
 * kept in final fields, together with the root cast to LinearLayout.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.WebProgressView;
import com.bratenor.news.core.ui.view.title.TitleBar;

/**
 * Holds the web detail layout's views. The layout's status_bar_view is read by the activity
 * through findViewById, so it has no field here.
 */
public final class ActivityDetailWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final WebProgressView progressBar;

    @NonNull
    public final FrameLayout container;

    private ActivityDetailWebBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
            @NonNull WebProgressView progressBar, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params; attaching, if requested,
        // happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailWebBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the first missing view.
        // For example, a layout lacking progressBar fails with R.id.progressBar even if container
        // is also absent.
        missingId: {
            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.progressBar;
            WebProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // A root of any other type than LinearLayout fails this cast with ClassCastException.
            return new ActivityDetailWebBinding((LinearLayout) rootView, titleBar, progressBar,
                    container);
        }
        // The resource name, not the raw id, goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
