/*
 * Passes "live_cover", the one noticeType value that makes ImagePickCallback store the picked
 * image as coverUrl.
 */
package app.anchor.notice;

import android.view.View;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.ui.listener.ViolentClickListener;
import org.jetbrains.annotations.NotNull;

public class LiveCoverClickListener extends ViolentClickListener {
    public final CreateNoticeActivity activity;

    public LiveCoverClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(@NotNull View v) {
        activity.pickCoverImage("live_cover");
    }
}
