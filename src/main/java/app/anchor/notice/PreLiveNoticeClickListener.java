/*
 * Passes "pre_live_notice"; any noticeType other than "live_cover" makes ImagePickCallback store
 * the picked image as noticeUrl.
 */
package app.anchor.notice;

import android.view.View;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.ui.listener.ViolentClickListener;
import org.jetbrains.annotations.NotNull;

public class PreLiveNoticeClickListener extends ViolentClickListener {
    public final CreateNoticeActivity activity;

    public PreLiveNoticeClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(@NotNull View v) {
        activity.pickCoverImage("pre_live_notice");
    }
}
