/*
 * Binds an inflated layout with a LinearLayout root to its RecyclerView and one further child
 * View. bind looks both up by id and throws with the missing id's name when either is absent.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;

public final class FragmentHotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View footerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters follow bind's lookup order, recyclerView before footerView, not the order in
     * which the fields are declared.
     */
    private FragmentHotBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull View footerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // FragmentDetailBinding binds this same R.id.o000000o as a PowerfulRecyclerView. Here
            // the assignment only requires a RecyclerView.
            id = R.id.o000000o;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // FragmentHomeBinding and FragmentMallBinding bind this id as divider, but here it
            // becomes footerView. Being typed as a plain View, any class under the id passes.
            id = R.id.o0000O;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new FragmentHotBinding((LinearLayout) rootView, recyclerView, footerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
