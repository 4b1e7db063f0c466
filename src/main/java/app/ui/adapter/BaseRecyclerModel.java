package app.ui.adapter;

/**
 * Marker for the rows a {@link BaseDelegateAdapter} shows; each row type is drawn by the delegate
 * whose isForViewType accepts it.
 */
public interface BaseRecyclerModel {
}
