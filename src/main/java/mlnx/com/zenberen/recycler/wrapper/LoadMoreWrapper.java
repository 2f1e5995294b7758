/*
 * Wraps an inner RecyclerView adapter and, once a footer view or layout id is set, appends one
 * footer item after the inner items. Binding that footer reports the current state to the
 * listener, so it fires onLoadMore when scrolled into view; the caller moves the state with
 * setState, which also notifies the listener, and a click on the footer while loading has failed
 * asks for another load. Setters return the wrapper for chaining.
 */
package mlnx.com.zenberen.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import mlnx.com.zenberen.widget.recycler.RecyclerViewUtils;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * RecyclerView的FooterAdapter封装
 */

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Inner adapter view types must not use this value, or their items would be created as the
     * footer.
     */
    public static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2; // item加载更多类型
    public static final int STATE_LOAD_MORE = 0; // 加载更多状态
    public static final int STATE_LOAD_FAILED = 1; // 加载失败状态
    public static final int STATE_NO_MORE = 2; // 没有更多数据
    public static final int STATE_COMPLETE = 3; // 加载完成

    private RecyclerView.Adapter mInnerAdapter;
    private int mFooterLayoutId;
    private View mFooterView;
    private LoadMoreListener mListener;
    private ViewHolder mFooterHolder;

    /**
     * Starts in the load-more state, so the first time the footer is bound onLoadMore is called.
     */
    private int mState = STATE_LOAD_MORE;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean hasFooter() {
        // Layout id 0 counts as no layout.
        return mFooterView != null || mFooterLayoutId != 0;
    }

    private boolean isLoadMorePosition(int position) {
        // With 10 inner items and a footer, the count is 11 and only position 10 is the footer.
        return hasFooter() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)) {
            return TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.setSpanSizeProvider(mInnerAdapter, recyclerView, new RecyclerViewUtils.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                if (isLoadMorePosition(position)) {
                    return layoutManager.getSpanCount();
                }
                if (oldLookup != null) {
                    return oldLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadMorePosition(position)) {
            // 当到达底部加载更多视图时加载更多事件
            if (mListener != null) {
                // Each bind of the footer while the state is still STATE_LOAD_MORE calls
                // onLoadMore again, for example when it scrolls back into view.
                if (mState == STATE_LOAD_MORE) {
                    mListener.onLoadMore();
                } else if (mState == STATE_LOAD_FAILED) {
                    mListener.onLoadFailed();
                } else if (mState == STATE_NO_MORE) {
                    mListener.onNoMore();
                } else if (mState == STATE_COMPLETE) {
                    mListener.onComplete();
                }
            }
        } else {
            // The footer is last, so inner positions need no offset.
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onClick(View v) {
        // mState stays STATE_LOAD_FAILED until setState is called.
        if (mListener != null && mState == STATE_LOAD_FAILED) {
            mListener.onLoadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // A footer view takes precedence over a layout id when both are set; each new footer
            // holder replaces the one kept for getFooterHolder().
            if (mFooterView != null) {
                mFooterHolder = ViewHolder.create(parent.getContext(), mFooterView);
            } else {
                mFooterHolder = ViewHolder.create(parent.getContext(), parent, mFooterLayoutId);
            }
            // The whole footer is clickable, which drives the retry in onClick.
            mFooterHolder.getConvertView().setOnClickListener(this);
            return mFooterHolder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);

        int position = holder.getLayoutPosition();
        if (isLoadMorePosition(position)) {
            setFullSpan(holder);
        }
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only staggered layouts need this; grid layouts get the full span from the lookup set in
        // onAttachedToRecyclerView.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public void setState(int state) {
        // Failed, no-more and complete are reported at once; STATE_LOAD_MORE is reported only at
        // the next footer bind, and no adapter change notification is sent.
        mState = state;
        if (mListener != null) {
            if (mState == STATE_LOAD_FAILED) {
                mListener.onLoadFailed();
            } else if (mState == STATE_NO_MORE) {
                mListener.onNoMore();
            } else if (mState == STATE_COMPLETE) {
                mListener.onComplete();
            }
        }
    }

    public ViewHolder getFooterHolder() {
        return mFooterHolder;
    }

    public LoadMoreWrapper setListener(LoadMoreListener listener) {
        // A null listener is ignored, so once set a listener cannot be cleared here.
        if (listener != null) {
            mListener = listener;
        }
        return this;
    }

    public LoadMoreWrapper setFooterView(View view) {
        mFooterView = view;
        return this;
    }

    public LoadMoreWrapper setFooterLayoutId(int layoutId) {
        mFooterLayoutId = layoutId;
        return this;
    }

    public interface LoadMoreListener {
        /**
         * 加载更多
         */
        void onLoadMore();

        void onLoadFailed();

        void onNoMore();

        void onComplete();
    }
}
