/*
 * Validates the notice form on publish and starts submission. Checks run in a fixed order
 * (network, cover, preview image, title, time), and the first failure shows a toast and returns.
 * With at least one goods id it calls sendNotice with the local image paths; with none it shows
 * the no-goods dialog. The publish-click tracking event is sent whenever validation passes, in
 * either branch.
 */
package app.anchor.notice;

import android.text.TextUtils;
import android.view.View;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.notice.CreateNoticeActivity;
import com.wellara.eos.anchor.notice.CreateNoticeViewModel;
import com.wellara.eos.basecomponent.track.code.TrackCreateforecastPublishClick;

import app.tracking.TrackingManager;
import app.ui.listener.ViolentClickListener;
import app.util.ToastUtil;
import app.serviceinfo.AppContextHolder;
import org.jetbrains.annotations.NotNull;
import network.monitor.NetworkUtils;

public class PublishClickListener extends ViolentClickListener {
    public final CreateNoticeActivity activity;

    public PublishClickListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void click(@NotNull View v) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_network_unavailable));
            return;
        }
        if (TextUtils.isEmpty(activity.coverUrl)) {
            ToastUtil.show(AppContextHolder.getString(R.string.tips_no_live_cover));
            return;
        }
        if (TextUtils.isEmpty(activity.noticeUrl)) {
            ToastUtil.show("请上传直播预告图");
            return;
        }
        // Only an empty title is rejected; a title made of spaces passes.
        if (TextUtils.isEmpty(activity.titleEdit.getText().toString())) {
            ToastUtil.show("请填写直播标题");
            return;
        }
        if (TextUtils.isEmpty(activity.selectedTime)) {
            ToastUtil.show("请选择直播时间");
            return;
        }
        // goodsIds must be non-null here; sendNotice is the same call
        // ConfirmDialogListener.onConfirm makes.
        if (activity.goodsIds.size() > 0) {
            CreateNoticeViewModel viewModel = (CreateNoticeViewModel) activity.viewModel;
            viewModel.sendNotice(activity.coverUrl, activity.noticeUrl);
        } else {
            activity.showNoGoodsDialog();
        }

        TrackCreateforecastPublishClick publishClick = new TrackCreateforecastPublishClick();
        TrackingManager.INSTANCE.sendTrackData(publishClick);
    }
}
