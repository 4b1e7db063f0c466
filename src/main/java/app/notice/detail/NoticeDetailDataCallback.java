/*
 * Observer that fills the notice detail screen once the detail resource arrives. It sets the
 * countdown and stores the entity, cover URL and goods ids on the activity, where other handlers
 * read them. It then loads the images and texts and colors the subscriber count.
 */
package app.notice.detail;

import android.view.View;

import com.wellara.eos.anchor.R;
import com.wellara.eos.anchor.entity.LiveNoticeDetailEntity;
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailActivity;

import app.base.livedata.ResourceObserver;
import app.base.scroll.loading.LoadingView;
import app.image.ImageLoader;
import app.util.TextSpanUtil;



public class NoticeDetailDataCallback extends ResourceObserver<LiveNoticeDetailEntity> {
    public final LiveNoticeDetailActivity activity;

    public NoticeDetailDataCallback(LiveNoticeDetailActivity activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    /**
     * 设置页面数据
     * @param LiveNoticeDetailEntity 数据实体
     */
    @Override
    public void showData(LiveNoticeDetailEntity LiveNoticeDetailEntity) {
        super.showData(LiveNoticeDetailEntity);
        activity.countDownView.setVisibility(View.VISIBLE);
        // A remaining time of zero or less shows as zero; a positive value is multiplied by 1000,
        // so 90 becomes 90000.
        if (LiveNoticeDetailEntity.getRemaining_time() > 0) {
            activity.countDownView.setDate(LiveNoticeDetailEntity.getRemaining_time() * 1000);
        } else {
            activity.countDownView.setDate(0);
        }
        // detailEntity stays null until this runs, and NoticeDetailEnterClickListener ignores
        // clicks until then; PrepareLiveResultObserver later passes coverUrl on to the anchor
        // room.
        activity.detailEntity = LiveNoticeDetailEntity;
        activity.coverUrl = LiveNoticeDetailEntity.getCover();
        activity.ids = LiveNoticeDetailEntity.getGoods_id();
        activity.anchorAvatar.setImageURI(LiveNoticeDetailEntity.getPre_image());
        ImageLoader.loadSmallSquare(LiveNoticeDetailEntity.getPortrait(), activity.avatar, R.drawable.icon_default_head);
        activity.titleView.setText(LiveNoticeDetailEntity.getTitle());
        activity.anchorNameView.setText(LiveNoticeDetailEntity.getNick());
        String subNum = String.format("已有%s人订阅", new Object[]{LiveNoticeDetailEntity.getSub_num()});
        // The color runs from index 2 to length minus 3, skipping the two-character prefix and the
        // three-character suffix. For 15 subscribers the text has length 7, so indices 2 to 4
        // cover the digits.
        activity.subscriptionView.setText(TextSpanUtil.createColorSpan(activity, subNum, 2, subNum.length() - 3, (int) activity.subscriptionView.getTextSize(), activity.getResources().getColor(R.color.color_FF346A)));
    }
}
