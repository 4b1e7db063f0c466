/*
 * Completes notice creation on success: after the base observer handles the LoadingView, it shows
 * a reminder toast, opens the next page through the ActivityNavigator service with the entity's
 * uid, ln_id and uid again, then finishes the activity.
 */
package app.anchor.notice;

import com.wellara.eos.anchor.entity.LiveNoticeCreateEntity;
import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.base.livedata.ResourceObserver;
import app.base.scroll.loading.LoadingView;
import app.contract.ActivityNavigator;
import app.util.ToastUtil;
import service.registry.ServiceRegistry;

public class CreateNoticeSubscriber extends ResourceObserver<LiveNoticeCreateEntity> {
    public final CreateNoticeActivity activity;

    public CreateNoticeSubscriber(CreateNoticeActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void showData(LiveNoticeCreateEntity data) {
        super.showData(data);
        ToastUtil.show("发布成功，记得来按时开播哦！");
        ServiceRegistry.getInstance().get(ActivityNavigator.class).openPageWithParams(activity, data.getUid(), data.getLn_id(), data.getUid());
        activity.finish();
    }
}
