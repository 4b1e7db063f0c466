/*
 * Share-button handler for a notice row. Each click fetches the delegate's shareListener and calls
 * it with only the holder's adapter position read at that moment; the clicked view is not passed
 * on.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class NoticeShareClickListener extends ViolentClickListener {
    public final NoticeListDelegate delegate;
    public final ItemViewHolder holder;

    public NoticeShareClickListener(NoticeListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeListDelegate.getShareListener(delegate).call(holder.getAdapterPosition());
    }
}
