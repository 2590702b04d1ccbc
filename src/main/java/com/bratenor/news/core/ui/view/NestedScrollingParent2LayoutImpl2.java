/*
 * Lays out a header above a RecyclerView in a vertical column and lets the column itself scroll by
 * up to the header's height. As a result, a drag on the list first collapses or reveals the header
 * before the list moves. onMeasure sizes the list to the full height of this layout, onSizeChanged
 * records the header height, and scrollTo clamps every scroll to the range 0 to headerHeight.
 */
package com.bratenor.news.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hfy.nested_scrolling_layout2.NestedScrollingParent2Layout;
import com.bratenor.news.core.R;

public class NestedScrollingParent2LayoutImpl2 extends NestedScrollingParent2Layout implements NestedScrollingParent2 {
    private View headerView;
    private View recyclerView;
    private int headerHeight;

    public NestedScrollingParent2LayoutImpl2(Context context) {
        this(context, null);
    }

    public NestedScrollingParent2LayoutImpl2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollingParent2LayoutImpl2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = findViewById(R.id.header_view);
        recyclerView = findViewById(R.id.recycler_view);
        // A missing recycler_view id yields null, which also fails this check and throws.
        if (!(recyclerView instanceof RecyclerView)) {
            throw new RuntimeException("id RecyclerView should be RecyclerView!");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // The first pass gives this layout's height. The list is then made exactly that tall, and
        // the second pass measures again with it. Header plus list therefore overflow the layout
        // by the header height, which is the scroll range.
        params.height = getMeasuredHeight();
        recyclerView.setLayoutParams(params);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * 开始嵌套滑动
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // 只处理垂直滚动
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * 嵌套滑动之前对滚动距离进行消耗
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Upward content motion goes to this layout until the header is hidden; downward motion
        // goes here only once the list cannot scroll any further up. The whole dy is marked as
        // consumed even when scrollTo clamps it: with a 200 px header at scrollY 190, a dy of 30
        // moves the layout 10 px but consumes all 30.
        boolean headerShouldScroll = dy > 0 && getScrollY() < headerHeight;
        boolean childShouldScroll = dy < 0 && getScrollY() >= 0 && !target.canScrollVertically(-1);
        if (headerShouldScroll || childShouldScroll) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    /**
     * 处理子view 未消耗滑动距离
     */
    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (dyUnconsumed < 0 ) {
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y < 0) {
            y = 0;
        }
        if (y > headerHeight) {
            y = headerHeight;
        }
        super.scrollTo(x, y);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }

}
