package app.ui.adapter;

/**
 * Draws one row type of a {@link BaseDelegateAdapter}.
 */
public interface AdapterDelegate<T> {

    int getLayoutId();

    /**
     * True when this delegate draws the given row.
     */
    boolean isForViewType(T item, int position);

    void bind(ItemViewHolder holder, T item, int position);
}
