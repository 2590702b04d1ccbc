/*
 * Holds typed references to six child views of a news pager layout. inflate attaches the layout
 * into a required parent, then passes that parent to bind. bind resolves each child by id and
 * builds the immutable holder. getRoot returns whichever view bind was given.
 */
package com.bratenor.news.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.AnimatedHeaderRefreshView;
import com.bratenor.news.core.ui.view.hintview.AutoSizeTextView;
import com.bratenor.news.core.ui.view.hintview.HeaderHintViewWrapper;

public final class LayoutNewsPagerItem4Binding implements ViewBinding {
    public final LinearLayout container;
    public final HeaderHintViewWrapper hintWrapper;
    public final ProgressBar progressBar;
    public final AnimatedHeaderRefreshView refreshView;
    public final RecyclerView recyclerView;
    /**
     * This is the view passed to bind. When the binding comes from inflate, it is the parent
     * itself rather than a new child view.
     */
    private final View rootView;
    public final AutoSizeTextView sizeTextView;

    private LayoutNewsPagerItem4Binding(View rootView, ProgressBar progressBar, AnimatedHeaderRefreshView refreshView, HeaderHintViewWrapper hintWrapper, AutoSizeTextView sizeTextView, LinearLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.refreshView = refreshView;
        this.hintWrapper = hintWrapper;
        this.sizeTextView = sizeTextView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LayoutNewsPagerItem4Binding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the new views to parent and returns parent, so binding
        // parent finds them. A null parent leaves nothing to search, hence the exception.
        if (parent != null) {
            inflater.inflate(R.layout.Oooo0o0, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static LayoutNewsPagerItem4Binding bind(View rootView) {
        // i always holds the id being looked up, so a null result reports that exact id below. The
        // order is progress bar, refresh view, hint wrapper, text view, container, then recycler
        // view.
        int i = R.id.OooO0Oo;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
        if (progressBar != null) {
            i = R.id.OooOOO;
            AnimatedHeaderRefreshView refreshView = (AnimatedHeaderRefreshView) ViewBindings.findChildViewById(rootView, i);
            if (refreshView != null) {
                i = R.id.OooOoo;
                HeaderHintViewWrapper hintWrapper = (HeaderHintViewWrapper) ViewBindings.findChildViewById(rootView, i);
                if (hintWrapper != null) {
                    i = R.id.OooOooO;
                    AutoSizeTextView sizeTextView = (AutoSizeTextView) ViewBindings.findChildViewById(rootView, i);
                    if (sizeTextView != null) {
                        i = R.id.Ooooo0o;
                        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (container != null) {
                            i = R.id.o000000o;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                                return new LayoutNewsPagerItem4Binding(rootView, progressBar, refreshView, hintWrapper, sizeTextView, container, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup fails. For example, if the first three views are
        // found but the text view is not, i still equals R.id.OooOooO and the message names that
        // resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
