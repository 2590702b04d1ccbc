/*
 * Binds an already inflated layout whose root is a LinearLayout. bind finds two required children,
 * a plain View and a FrameLayout, and returns them with the root, or throws with the missing id's
 * name. There is no inflate method, so callers inflate the layout themselves first.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frame;

    private FragmentHomeBinding(@NonNull LinearLayout rootLayout, @NonNull View divider,
            @NonNull FrameLayout frame) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.frame = frame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // FragmentHotBinding, FragmentMallBinding and FragmentMineBinding also look up
            // R.id.o0000O. Each search is scoped to its own rootView.
            id = R.id.o0000O;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.o000OoOo;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            return new FragmentHomeBinding((LinearLayout) rootView, divider, frame);
        }
        // getResourceName turns the int left in id into its full package:type/entry form. For
        // example, if only the FrameLayout is absent, id still holds R.id.o000OoOo and that entry
        // is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
