package mlnx.com.zenberen.adapter.recycler;

/**
 * Tells a MultiItemAdapter the view type of each item and the layout of each view type.
 */
public interface MultiItemSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
