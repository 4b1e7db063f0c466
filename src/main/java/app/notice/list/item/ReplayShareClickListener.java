/*
 * Share-button handler for a replay row. Each click fetches the delegate's shareListener when it
 * happens and calls it with only the holder's current adapter position.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class ReplayShareClickListener extends ViolentClickListener {
    public final NoticeReplayListDelegate delegate;
    public final ItemViewHolder holder;

    public ReplayShareClickListener(NoticeReplayListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeReplayListDelegate.getShareListener(delegate).call(holder.getAdapterPosition());
    }
}
