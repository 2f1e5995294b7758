/*
 * Wraps an inner RecyclerView adapter and lays positions out as header views, then the inner
 * items, then footer views, offsetting inner positions by the header count. Headers and footers
 * get view types from a base plus their insertion index, and those types map back to the stored
 * views in onCreateViewHolder; they fill a whole row in grid and staggered layouts. For 2 headers,
 * 5 items and 1 footer, the count is 8, positions 2 to 6 map to inner 0 to 4 and position 7 has
 * type 200000.
 */
package mlnx.com.zenberen.recycler.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.collection.SparseArrayCompat;

import mlnx.com.zenberen.widget.recycler.RecyclerViewUtils;
import mlnx.com.zenberen.adapter.recycler.holder.ViewHolder;

/**
 * RecyclerView的HeaderAdapter封装
 */

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner adapter view types must avoid the header and footer key ranges, or onCreateViewHolder
     * would hand back a header or footer view for them.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> mFooterViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter mInnerAdapter;

    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private int getInnerItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Keys are added in ascending order, so index position in the sorted SparseArrayCompat
            // is the position-th header added.
            return mHeaderViews.keyAt(position);
        }

        if (isFooterPosition(position)) {
            return mFooterViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.setSpanSizeProvider(mInnerAdapter, recyclerView, new RecyclerViewUtils.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
                // Header and footer types take the full span count; other types keep the previous
                // lookup's size, or 1 without one.
                int viewType = getItemViewType(position);

                if (mHeaderViews.get(viewType) != null) {
                    return layoutManager.getSpanCount();
                }

                if (mFooterViews.get(viewType) != null) {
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
        if (isHeaderPosition(position)) {
            // Header and footer views are fixed, so there is nothing to bind.
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }

        mInnerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFooterViews.get(viewType) != null) {
            return ViewHolder.create(parent.getContext(), mFooterViews.get(viewType));
        }

        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        mInnerAdapter.onViewAttachedToWindow(holder);

        // Header and footer holders get full span here, in addition to the grid span lookup set
        // above.
        int position = holder.getLayoutPosition();

        if (isHeaderPosition(position) || isFooterPosition(position)) {
            RecyclerViewUtils.setFullSpan(holder);
        }
    }

    private boolean isFooterPosition(int position) {
        // Expects a position within getItemCount(); anything past the inner items counts as a
        // footer.
        return (position >= getHeaderCount() + getInnerItemCount());
    }

    private boolean isHeaderPosition(int position) {
        return (position < getHeaderCount());
    }

    /***
     * 添加底部视图
     * @param footer 底部视图
     */
    public void addFooterView(View footer) {
        // No change notification is sent, so a caller adding views after the adapter is attached
        // must notify it.
        mFooterViews.put(mFooterViews.size() + FOOTER_TYPE_BASE, footer);
    }

    /***
     * 添加顶部视图
     * @param header 顶部视图
     */
    public void addHeaderView(View header) {
        mHeaderViews.put(mHeaderViews.size() + HEADER_TYPE_BASE, header);
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }
}
