/*
 * Delete-button handler for a replay row. Each click reads the NoticeReplayListDelegate's
 * deleteListener and calls it with only the holder's adapter position as it stands at click time.
 */
package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.ViolentClickListener;

public class ReplayDeleteClickListener extends ViolentClickListener {
    public final NoticeReplayListDelegate delegate;
    public final ItemViewHolder holder;

    public ReplayDeleteClickListener(NoticeReplayListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void click(@NotNull View v) {
        NoticeReplayListDelegate.getDeleteListener(delegate).call(holder.getAdapterPosition());
    }
}
