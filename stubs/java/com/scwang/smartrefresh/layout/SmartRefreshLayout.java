package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelsaza.aisharecloud.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * FrameLayout around one content view. Pulling the content down past 64dp while it is scrolled to
 * its top starts a refresh; pulling it up at its end starts a load, unless there is no load-more
 * listener, no more data, or app:srlEnableLoadMore="false". A spinner shows at the top (refresh)
 * or bottom (load) until the caller finishes it. A successful refresh allows loading more again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /**
     * SmartRefreshLayout shows header and footer views that move with the content; this stub only
     * overlays one spinner on it.
     */
    private final ProgressBar indicator;
    private final int touchSlop;
    private final int triggerDistance;
    private final boolean enableLoadMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    /** 1 while the content is pulled down, -1 while pulled up, 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmartRefreshLayout);
        enableLoadMore = a.getBoolean(R.styleable.SmartRefreshLayout_srlEnableLoadMore, true);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // added after the content, so it draws over it
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        // The listener runs inside this call; SmartRefreshLayout first animates its header open,
        // so onRefresh comes later.
        refreshing = true;
        showIndicator(Gravity.TOP);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !canLoadMore()) {
            return false;
        }
        loading = true;
        showIndicator(Gravity.BOTTOM);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The spinner hides at once here; SmartRefreshLayout closes its header with an animation.
        refreshing = false;
        if (success) {
            noMoreData = false;
        }
        indicator.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // success is ignored here; SmartRefreshLayout's footer shows whether the load finished or
        // failed.
        loading = false;
        indicator.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore(true);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !noMoreData;
    }

    private void showIndicator(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | gravity;
        indicator.setVisibility(VISIBLE);
        indicator.requestLayout();
    }

    /** The direction the content may be pulled for a move of dy from the touch-down point. */
    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullDirection(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullDirection(dy);
                }
                // the content follows the finger at half speed, only in the pulled direction
                content.setTranslationY(pull > 0 ? Math.max(0, dy / 2) : pull < 0 ? Math.min(0, dy / 2) : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = content.getTranslationY();
                content.setTranslationY(0);
                pull = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                    autoRefresh();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled <= -triggerDistance) {
                    autoLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
