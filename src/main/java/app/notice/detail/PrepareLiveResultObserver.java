/*
 * Observer for the prepare-live result of the notice detail screen. On success with data, it opens
 * the anchor room with the prepared entity, the cover URL stored by NoticeDetailDataCallback, the
 * title currently shown and the activity's lnId, then finishes the detail activity. Any other
 * outcome only shows a toast.
 */
package app.notice.detail;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;
import com.wellara.eos.anchor.room.AnchorRoomActivity;
import com.wellara.eos.basecomponent.http.Status;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

import android.arch.lifecycle.Observer;
import app.api.Resource;
import app.util.ToastUtil;

public class PrepareLiveResultObserver implements Observer<Resource<PrepareLiveEntity<Object>>> {
    public final LiveNoticeDetailActivity activity;

    public PrepareLiveResultObserver(LiveNoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Resource<PrepareLiveEntity<Object>> entityResource) {
        if (!(entityResource == null || entityResource.status != Status.SUCCESS || entityResource.data == null)) {
            AnchorRoomActivity.Companion.startWithLnId(this.activity, (PrepareLiveEntity) entityResource.data, this.activity.coverUrl, this.activity.titleView.getText().toString(), this.activity.lnId);
            this.activity.finish();
        } else if (entityResource == null || TextUtils.isEmpty(entityResource.message)) {
            ToastUtil.show("网络错误");
        } else {
            ToastUtil.show(entityResource.message);
        }
    }
}
