/*
 * Each row's view type comes from the support, given its position and item, and the same support
 * maps that type to the layout inflated for it.
 */
package mlnx.com.zenberen.adapter.recycler;

import android.content.Context;

import java.util.List;

/**
 * CommonAdapter whose rows take their view type and layout from a MultiItemSupport.
 */
public abstract class MultiItemAdapter<T> extends CommonAdapter<T> {
    protected MultiItemSupport<T> support;

    public MultiItemAdapter(Context context, List<T> data, MultiItemSupport<T> support) {
        super(context, 0, data);
        this.support = support;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the inherited data list at the same position, so position must lie within its
        // size.
        return support.getItemViewType(position, data.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return support.getLayoutId(viewType);
    }
}
