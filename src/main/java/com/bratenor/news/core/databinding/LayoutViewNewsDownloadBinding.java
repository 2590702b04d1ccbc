/*
 * Stores the ConstraintLayout root of a news download layout and returns it from getRoot; the
 * constructor performs no lookup or validation.
 */
package com.bratenor.news.core.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutViewNewsDownloadBinding implements ViewBinding {
    private ConstraintLayout rootView;

    public LayoutViewNewsDownloadBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
