/*
 * Binds the video detail layout to typed fields. Both inflate overloads inflate the layout and
 * pass its root to bind(). bind() looks up five children by id in a fixed order and stores them in
 * final fields. The first id it cannot find ends the lookup with a NullPointerException naming
 * that id. The root view must be a LinearLayout, because bind() casts it.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.title.TitleBar;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds the video detail layout's views: status bar space, title bar, player, banner container
 * and the related-news list.
 */
public final class ActivityDetailVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityDetailVideoBinding(@NonNull LinearLayout rootView,
            @NonNull View statusBarView, @NonNull TitleBar titleBar,
            @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull FrameLayout bannerContainer,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.statusBarView = statusBarView;
        this.titleBar = titleBar;
        this.videoPlayer = videoPlayer;
        this.bannerContainer = bannerContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so parent only supplies layout params; the view is
        // added below only when asked.
        View root = inflater.inflate(R.layout.activity_detail_video, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the shared error path, with id
        // still holding the id that failed. For example, if titleBar is absent, id is
        // R.id.titleBar and the message names that id's resource.
        missingId: {
            id = R.id.statusBarView;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityDetailVideoBinding((LinearLayout) rootView, statusBarView, titleBar,
                    videoPlayer, bannerContainer, recyclerView);
        }
        // getResourceName gives the full "package:type/entry" name, so the exception says which
        // view is missing rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
