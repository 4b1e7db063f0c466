/*
 * Click handler for a notice row's delete button. On each click it looks up the
 * NoticeListDelegate's deleteListener and calls it with the clicked view and the holder's adapter
 * position as read at that moment.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class NoticeDeleteClickListener extends ViolentClickListener {
    public final NoticeListDelegate delegate;
    public final ItemViewHolder holder;

    public NoticeDeleteClickListener(NoticeListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeListDelegate.getDeleteListener(delegate).call(v, holder.getAdapterPosition());
    }
}
