/*
 * Handles the cover-upload Resource on the UI side. On success it builds a LiveNoticeParam from
 * the two uploaded URLs and the activity's current title, goods ids and selected time, then passes
 * it to CreateNoticeViewModel.submitNotice; on error it shows an upload-failure toast. The base
 * ResourceObserver runs first in both cases with the given LoadingView.
 */
package app.anchor.notice;

import android.util.Pair;

import com.wellara.eos.anchor.bean.LiveNoticeParam;
import com.wellara.eos.anchor.notice.CreateNoticeActivity;
import com.wellara.eos.anchor.notice.CreateNoticeViewModel;

import app.base.livedata.ResourceObserver;
import app.base.scroll.loading.LoadingView;
import app.util.ToastUtil;

public class CoverUploadSubscriber extends ResourceObserver<Pair<String, String>> {
    public final CreateNoticeActivity activity;

    public CoverUploadSubscriber(CreateNoticeActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    public void showData(Pair<String, String> data) {
        super.showData(data);
        LiveNoticeParam param = new LiveNoticeParam();
        // The pair order matches CoverUploadZipper: first is the cover URL, second the preview
        // image URL.
        param.cover = data.first;
        param.pre_image = data.second;
        param.title = activity.titleEdit.getText().toString();
        param.goods_id = activity.goodsIds;
        param.living_time = activity.selectedTime;
        CreateNoticeViewModel viewModel =
                (CreateNoticeViewModel) activity.viewModel;
        viewModel.submitNotice(param);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        ToastUtil.show("图片上传失败");
    }
}
