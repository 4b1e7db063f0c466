package app.notice.detail;

import android.view.View;

import app.share.wx.DialogHelper;
import app.ui.listener.DebouncedClickListener;

import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;

import org.jetbrains.annotations.NotNull;

public class NoticeDetailEnterClickListener extends DebouncedClickListener {
    public final LiveNoticeDetailActivity activity;

    public NoticeDetailEnterClickListener(LiveNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(@NotNull View view) {
        // Sharing is disabled until the detail has loaded and been stored with setDetailEntity.
        if (LiveNoticeDetailActivity.getDetailEntity(this.activity) == null) {
            return;
        }
        // ln_id and uid come from the stored detail entity; the other arguments are fixed values.
        DialogHelper.shareDialogFactory.createDialog("", 8, 4, "", LiveNoticeDetailActivity.getDetailEntity(this.activity).getLn_id(), LiveNoticeDetailActivity.getDetailEntity(this.activity).getUid(), "").show(this.activity.getSupportFragmentManager(), "TAG");
    }
}
