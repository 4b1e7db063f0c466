/*
 * Start-live button handler for a notice row. Each click reads the delegate's startLiveListener at
 * that moment and calls it with the clicked view and the holder's current adapter position.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class NoticeStartLiveClickListener extends ViolentClickListener {
    public final NoticeListDelegate delegate;
    public final ItemViewHolder holder;

    public NoticeStartLiveClickListener(NoticeListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeListDelegate.getStartLiveListener(delegate).call(v, holder.getAdapterPosition());
    }
}
