package app.anchor.notice;

import android.view.View;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.ui.listener.DebouncedClickListener;
import m.b.a.NotNull;

/**
 * The "live_cover" tag must match the check in ImagePickCallback, which stores the picked image as
 * the cover.
 */
public class LiveCoverClickListener extends DebouncedClickListener {
    public final CreateNoticeActivity activity;

    public LiveCoverClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(@NotNull View v) {
        CreateNoticeActivity.pickImageForType(activity, "live_cover");
    }
}
