/*
 * Click handler that opens a DialogHelper dialog for the loaded notice, passing its ln_id and uid
 * along with fixed arguments. It depends on NoticeDetailDataCallback having set detailEntity
 * first.
 */
package app.notice.detail;

import android.view.View;

import app.share.wx.DialogHelper;
import app.ui.listener.ViolentClickListener;

import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;

import org.jetbrains.annotations.NotNull;

public class NoticeDetailEnterClickListener extends ViolentClickListener {
    public final LiveNoticeDetailActivity activity;

    public NoticeDetailEnterClickListener(LiveNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(@NotNull View view) {
        // Clicks that come before the detail data arrives do nothing, since the ids are read from
        // detailEntity.
        if (this.activity.detailEntity == null) {
            return;
        }
        DialogHelper.newInstance("", 8, 4, "", this.activity.detailEntity.getLn_id(), this.activity.detailEntity.getUid(), "").show(this.activity.getSupportFragmentManager(), "TAG");
    }
}
