package com.bratenor.news.core.ui.v2.brvah.base;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vendored single/multi-type adapter (the members this project calls). The list passed in is kept by
 * reference: callers append to getData() and then call notifyDataChanged().
 */
public abstract class BaseQuickAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> items;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loading = false;
    /** Item count when the last load was requested; the end of the same list does not ask again. */
    private int requestedAtCount = -1;
    private boolean animationEnable = false;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.items = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    protected abstract void convert(V helper, T item);

    @NonNull
    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected V createBaseViewHolder(View view) {
        return (V) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull V holder, int position) {
        convert(holder, items.get(position));
        if (position == items.size() - 1) {
            requestLoadMore();
        }
        if (animationEnable && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
        }
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    public boolean getAnimationEnable() {
        return animationEnable;
    }

    /**
     * The listener is asked for more when the last row is bound or the list is scrolled to its end.
     * One request at a time: notifyDataChanged() ends the loading state.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.loadMoreRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                        requestedAtCount = -1;
                        requestLoadMore();
                    }
                }
            });
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loading || requestedAtCount == items.size()) {
            return;
        }
        loading = true;
        requestedAtCount = items.size();
        final RequestLoadMoreListener listener = loadMoreListener;
        // Posted so the listener never runs inside a layout pass of the RecyclerView.
        if (loadMoreRecyclerView != null) {
            loadMoreRecyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    /** notifyDataSetChanged and the end of the current load-more round. */
    public void notifyDataChanged() {
        loading = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position);
    }
}
