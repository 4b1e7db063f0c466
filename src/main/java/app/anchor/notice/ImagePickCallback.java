/*
 * Receives the picked image path and stores it in the slot chosen by the activity's noticeType.
 * Exactly "live_cover" fills coverUrl and shows it in coverView; any other value fills noticeUrl
 * and noticeView. A null or empty result leaves both slots unchanged and shows a pick-failure
 * toast.
 */
package app.anchor.notice;

import android.text.TextUtils;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;

import app.image.ImageLoader;
import app.util.ToastUtil;
import rx.functions.Action1;

public class ImagePickCallback implements Action1<String> {
    public final CreateNoticeActivity activity;

    public ImagePickCallback(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String pickResult) {
        if (!TextUtils.isEmpty(pickResult)) {
            if (TextUtils.equals(activity.noticeType, "live_cover")) {// 直播封面
                activity.coverUrl = pickResult;
                ImageLoader.loadPlain(activity.coverUrl,
                        activity.coverView,
                        0);
            } else {// 直播预告
                activity.noticeUrl = pickResult;
                ImageLoader.loadPlain(activity.noticeUrl,
                        activity.noticeView,
                        0);
            }
        } else {
            ToastUtil.show("图片选取失败");
        }
    }
}
