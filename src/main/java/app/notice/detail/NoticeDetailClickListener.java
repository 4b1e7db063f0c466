package app.notice.detail;

import android.view.View;

import app.ui.listener.DebouncedClickListener;

import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;

import org.jetbrains.annotations.NotNull;

public class NoticeDetailClickListener extends DebouncedClickListener {
    public final LiveNoticeDetailActivity activity;

    public NoticeDetailClickListener(LiveNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(@NotNull View view) {
        // Starts room preparation. Clicks go through the debounced base class, so rapid repeat
        // taps are filtered.
        LiveNoticeDetailActivity.loadPrepareRoom(this.activity);
    }
}
