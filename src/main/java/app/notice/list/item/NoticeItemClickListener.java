/*
 * Root-view click handler for a notice row. Each click reads the NoticeListDelegate's
 * itemClickListener and passes it the view and the holder's adapter position as read at click
 * time, so a row that moved reports its current index.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class NoticeItemClickListener extends ViolentClickListener {
    public final NoticeListDelegate delegate;
    public final ItemViewHolder holder;

    public NoticeItemClickListener(NoticeListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeListDelegate.getItemClickListener(delegate).call(v, holder.getAdapterPosition());
    }
}
