package app.base.lib.framework.ui.adapter.cell;

/**
 * A list cell view that shows one item; CellAdapter calls bind each time the cell is (re)used.
 */
public interface CellBinder<T> {
    void bind(T data, int position);
}
