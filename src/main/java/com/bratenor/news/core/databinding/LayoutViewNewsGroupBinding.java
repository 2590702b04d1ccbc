/*
 * Exposes a header, an overlay view, a pager and a sliding tab strip from one layout as fields.
 * inflate creates the layout unattached and optionally adds it to the parent. bind then resolves
 * the four children by id and returns the holder.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.bratenor.news.core.R;

public final class LayoutViewNewsGroupBinding implements ViewBinding {
    public final ConstraintLayout headerLayout;
    public final View overlayView;
    private final ConstraintLayout rootView;
    public final SlidingTabLayout tabLayout;
    public final ViewPager viewPager;

    private LayoutViewNewsGroupBinding(ConstraintLayout rootView, ConstraintLayout headerLayout, View overlayView, ViewPager viewPager, SlidingTabLayout tabLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.overlayView = overlayView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutViewNewsGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params without adding the
        // view. parent may be null only when attachToParent is false, because addView is skipped
        // then.
        View root = inflater.inflate(R.layout.Oooo0o, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutViewNewsGroupBinding bind(View rootView) {
        // i tracks the id currently being resolved, so a failed lookup names the right resource in
        // the exception below.
        int i = R.id.OooOOo0;
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (headerLayout != null) {
            i = R.id.OoooOoO;
            View overlayView = ViewBindings.findChildViewById(rootView, i);
            if (overlayView != null) {
                i = R.id.o00oO0o;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                if (viewPager != null) {
                    i = R.id.o0000o0;
                    SlidingTabLayout tabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, i);
                    if (tabLayout != null) {
                        // The root is cast to ConstraintLayout, so a root of any other type fails
                        // with a ClassCastException even when all four children exist.
                        return new LayoutViewNewsGroupBinding((ConstraintLayout) rootView, headerLayout, overlayView, viewPager, tabLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
