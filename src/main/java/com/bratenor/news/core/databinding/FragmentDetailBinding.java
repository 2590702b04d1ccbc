/*
 * Ties a layout to typed fields for four of its child views. inflate builds the tree from
 * R.layout.OooOOO, optionally attaches it to a parent, and hands its root to bind. bind looks up
 * four required children by id and returns a binding holding them, or throws with the name of the
 * first id it could not find. All fields are final and set once by the private constructor, so
 * inflate and bind are the only ways to get an instance.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.bratenor.news.core.ui.view.title.TitleBar;

public final class FragmentDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final PowerfulRecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    private FragmentDetailBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo,
            @NonNull PowerfulRecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which bind needs, while the parent still supplies layout params. When attachToParent is
        // true the caller must pass a non-null parent, because addView is called on it directly.
        View root = inflater.inflate(R.layout.OooOOO, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. When a lookup returns null and breaks out of
        // this labelled block, id names the missing view, and the later ids are never checked.
        missingId: {
            id = R.id.OooOo0;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.OooOo0o;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.o000000o;
            PowerfulRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.o0000Oo0;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all four children were found. It throws
            // ClassCastException if the root is another type.
            return new FragmentDetailBinding((ConstraintLayout) rootView, frameOne, frameTwo,
                    recyclerView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
