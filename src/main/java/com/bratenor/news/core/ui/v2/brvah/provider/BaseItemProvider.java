package com.bratenor.news.core.ui.v2.brvah.provider;

import androidx.annotation.LayoutRes;

import com.bratenor.news.core.ui.v2.brvah.base.BaseViewHolder;

/**
 * One row type of a MultipleItemRvAdapter: its view type, its layout and how an item is bound.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public abstract int viewType();

    @LayoutRes
    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
