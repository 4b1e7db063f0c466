package app.notice.list.item;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import app.ui.adapter.ItemViewHolder;
import app.ui.listener.DebouncedClickListener;

public class ReplayDataClickListener extends DebouncedClickListener {
    public final NoticeReplayListDelegate delegate;
    public final ItemViewHolder holder;

    public ReplayDataClickListener(NoticeReplayListDelegate delegate, ItemViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(@NotNull View v) {
        NoticeReplayListDelegate.getDataListener(delegate).a(v, holder.getAdapterPosition());
    }
}
