package app.anchor.notice;

import android.view.View;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.ui.listener.DebouncedClickListener;
import m.b.a.NotNull;

/**
 * ImagePickCallback compares only against "live_cover", so this tag lands in the preview-image
 * slot as any other value would.
 */
public class PreLiveNoticeClickListener extends DebouncedClickListener {
    public final CreateNoticeActivity activity;

    public PreLiveNoticeClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(@NotNull View v) {
        CreateNoticeActivity.pickImageForType(activity, "pre_live_notice");
    }
}
