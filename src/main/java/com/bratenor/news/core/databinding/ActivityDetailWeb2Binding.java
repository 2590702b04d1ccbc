/*
 * Binds the local article layout's one looked-up child, the web container. inflate() inflates the
 * layout and passes its root to bind(). bind() casts that root to LinearLayout. If the container's
 * id is not found, bind() throws a NullPointerException carrying the id's resource name.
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

/**
 * Holds the local article layout's web container. The layout's bar_view is read by the activity
 * through findViewById, so it has no field here.
 */
public final class ActivityDetailWeb2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout webContainer;

    private ActivityDetailWeb2Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailWeb2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailWeb2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false, so parent only provides layout params; the root is added to parent below
        // only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_detail_web2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailWeb2Binding bind(@NonNull View rootView) {
        int id;
        // With one lookup there is one exit: a missing webContainer jumps past the return to the
        // error path with id set.
        missingId: {
            id = R.id.webContainer;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityDetailWeb2Binding((LinearLayout) rootView, webContainer);
        }
        // Turns the failed id into its "package:type/entry" name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
