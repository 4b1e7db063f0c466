package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.DebouncedClickListener;

/**
 * Forwards a debounced tap on a notice row to the delegate's item listener.
 */
public class NoticeItemClickListener extends DebouncedClickListener {
    public final NoticeListDelegate delegate;
    public final ItemViewHolder holder;

    public NoticeItemClickListener(NoticeListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(@NotNull View v) {
        // Position is read when the tap happens, not when the row was bound.
        NoticeListDelegate.getItemClickListener(delegate).a(v, holder.getAdapterPosition());
    }
}
