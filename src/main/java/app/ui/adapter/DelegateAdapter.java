package app.ui.adapter;

import android.view.View;

/**
 * Delegate whose rows carry click listeners; they are attached once when a holder is created.
 */
public abstract class DelegateAdapter<T> implements AdapterDelegate<T> {

    public void attachListeners(ItemViewHolder holder, View rootView) {
    }
}
