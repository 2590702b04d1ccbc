/*
 * Builds, in code, a pull-to-refresh container holding a PowerfulRecyclerView and reports list
 * events to a single listener. A pull gesture calls onRefresh, and a scroll listener calls
 * loadMore when scrolling stops with the last item fully visible after forward movement. Every
 * scroll step also reports whether the back-to-top control should show. Every callback is skipped
 * while no listener is set.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratenor.news.core.R;
import com.bratenor.news.core.ui.view.powerfulrecyclerview.PowerfulRecyclerView;

/**
 * 下拉刷新、上拉加载更多
 */
public class RefreshAndLoadMoreView extends LinearLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private PowerfulRecyclerView recyclerView;
    private LoadAndRefreshListener listener;
    private boolean loading = false;

    public interface LoadAndRefreshListener {
        void showBackToTop();
        void hideBackToTop();
        void onRefresh();
        void loadMore();
    }

    public RefreshAndLoadMoreView(Context context) {
        super(context);
        init(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_scheme);
        swipeRefreshLayout.setOnRefreshListener(() -> dispatchRefresh());

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, params);

        recyclerView = new PowerfulRecyclerView(context);
        LayoutParams recyclerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list sits inside the refresh layout, which lets the pull gesture start only when the
        // list is scrolled to its top.
        swipeRefreshLayout.addView(recyclerView, recyclerParams);

        recyclerView.addOnScrollListener(new PagingScrollListener());
    }

    private void dispatchRefresh() {
        if (null != listener) {
            listener.onRefresh();
        }
    }


    /**
     * Calls the listener directly without showing the refresh spinner; setRefreshing shows the
     * spinner without calling the listener.
     */
    public void refresh() {
        if (null != listener) {
            listener.onRefresh();
        }
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
        loading = false;
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    /**
     * Disabling this turns off only the pull gesture; refresh() still reaches the listener.
     */
    public void setCanRefresh(boolean canRefresh) {
        swipeRefreshLayout.setEnabled(canRefresh);
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refresh) {
        swipeRefreshLayout.setRefreshing(refresh);
    }

    private class PagingScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Set on every onScrolled call, so it reflects only the latest scroll step: true when that
         * step moved toward the end on either axis. It starts as true before any scrolling.
         */
        boolean canLoadMore = true;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (null != recyclerView.getLayoutManager()) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (null != linearLayoutManager) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With 20 items, a last fully visible position of 19 equals 20 - 1 and
                        // triggers loadMore. With no items both sides are -1, so reaching the idle
                        // state can still call loadMore while canLoadMore holds.
                        int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (linearLayoutManager.getItemCount() - 1 == lastItemPosition) {
                            if (canLoadMore) {
                                if (null != RefreshAndLoadMoreView.this.listener) {
                                    RefreshAndLoadMoreView.this.listener.loadMore();
                                }
                            }
                        }
                    }

                }

            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            canLoadMore = dx > 0 || dy > 0;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && null != listener) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = linearLayoutManager.findFirstVisibleItemPosition();
                // Positions 0 to 4 at the top hide the control, and position 5 or later shows it.
                // The call repeats on every scroll step, not only when the state changes.
                if (first > 4) {
                    listener.showBackToTop();
                } else {
                    listener.hideBackToTop();
                }
            }
        }
    }
}
