/*
 * Binds an inflated layout with a RelativeLayout root to five required children: a LinearLayout, a
 * ProgressBar, a Button, a plain View and a FrameLayout. bind looks them up in that order and
 * builds the binding only when all five are present. Otherwise it throws with the name of the
 * first missing id.
 */
package com.bratenor.news.core.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;

public final class FragmentMallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters follow bind's lookup order, not field declaration order. A new child must go into
     * the parameter list, the assignments and the call in bind at matching positions.
     */
    private FragmentMallBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout headerLayout, @NonNull ProgressBar progressBar,
            @NonNull Button button, @NonNull View divider, @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.button = button;
        this.divider = divider;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup sets id first, so the message after the labelled block names the right
            // entry. For example, if the ProgressBar is absent, id holds R.id.o00Ooo and the
            // Button is never looked up.
            id = R.id.OooOo00;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.o00Ooo;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.o00000O0;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.o0000O;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // FragmentHomeBinding looks up R.id.o0000O and R.id.o000OoOo for its View and
            // FrameLayout as well.
            id = R.id.o000OoOo;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            return new FragmentMallBinding((RelativeLayout) rootView, headerLayout, progressBar,
                    button, divider, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
