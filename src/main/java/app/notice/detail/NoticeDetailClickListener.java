/*
 * Click handler for the notice detail screen. Each click, as delivered through the inherited click
 * method, calls startLive on the activity it was built with, and the handler keeps no state of its
 * own.
 */
package app.notice.detail;

import android.view.View;

import app.ui.listener.ViolentClickListener;

import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;

import org.jetbrains.annotations.NotNull;

public class NoticeDetailClickListener extends ViolentClickListener {
    public final LiveNoticeDetailActivity activity;

    public NoticeDetailClickListener(LiveNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(@NotNull View view) {
        this.activity.startLive();
    }
}
