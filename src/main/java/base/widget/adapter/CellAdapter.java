/*
 * Fills an Android list with rows built by reflection from one View class. setData swaps the
 * backing list and notifies observers. getView reuses a recycled row or builds a new one through
 * the class's Context constructor, then casts it to CellBinder and binds the item and its
 * position. Item ids are simply the positions.
 */
package base.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.base.lib.framework.ui.adapter.cell.CellBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are cells of one view class (built with its Context constructor and
 * reused), each a CellBinder that shows its item.
 */
public class CellAdapter<T> extends BaseAdapter {
    /**
     * The class must have a public constructor taking a Context and must implement CellBinder, or
     * getView throws.
     */
    private final Class<? extends View> cellClass;
    private List<T> data = new ArrayList<>();

    public CellAdapter(Class<? extends View> cellClass) {
        this.cellClass = cellClass;
    }

    /**
     * The list is kept by reference.
     */
    public void setData(List<T> data) {
        // A null list is replaced with an empty one, so getCount and getItem never see null.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is bound again rather than rebuilt, so bind has to overwrite everything
        // the previous item set on it.
        View cell = convertView;
        if (cell == null) {
            try {
                cell = cellClass.getConstructor(Context.class).newInstance(parent.getContext());
            } catch (Exception e) {
                throw new IllegalStateException("can't create cell " + cellClass.getName(), e);
            }
        }
        ((CellBinder<T>) cell).bind(getItem(position), position);
        return cell;
    }
}
