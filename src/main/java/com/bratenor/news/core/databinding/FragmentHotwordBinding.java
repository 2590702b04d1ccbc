/*
 * Binds a layout with a ConstraintLayout root that holds a top bar, an inner ConstraintLayout, two
 * RecyclerViews and a divider View. The inflate overloads build the tree from R.layout.OooOOo0 and
 * pass its root to bind. bind finds each child in a fixed order and wraps the top bar view in its
 * own AppLayoutBrowserTopBinding. It throws with the name of the first id it cannot find. Callers
 * that already hold an inflated view can call bind directly.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;

public final class FragmentHotwordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppLayoutBrowserTopBinding topBar;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final View divider;

    private FragmentHotwordBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppLayoutBrowserTopBinding topBar, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHotwordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment. The inflated root therefore gets no layout params
        // from a parent and comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHotwordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout's own root. A true attachToParent
        // needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.OooOOo0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHotwordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.Oooo0O0;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The top bar is kept as a nested binding rather than a raw View.
            // AppLayoutBrowserTopBinding.bind runs before the remaining ids are checked, so
            // anything it throws leaves this method before contentLayout is searched for.
            AppLayoutBrowserTopBinding binding_topBar = AppLayoutBrowserTopBinding.bind(topBar);

            id = R.id.Ooooo00;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.o0000oO;
            RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (firstRecyclerView == null) {
                break missingId;
            }

            id = R.id.o0000O0O;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = R.id.o000Oo0o;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The nested binding is passed in place of the topBar View. The root cast to
            // ConstraintLayout happens only after every child was found.
            return new FragmentHotwordBinding((ConstraintLayout) rootView, binding_topBar,
                    contentLayout, firstRecyclerView, secondRecyclerView, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
