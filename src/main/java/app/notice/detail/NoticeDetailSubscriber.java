/*
 * Subscriber for the notice detail request that turns each response into a Resource on the view
 * model's detail LiveData. A response carrying a result entity becomes a success, and anything
 * else becomes an error, which the LiveData's observers then receive.
 */
package app.notice.detail;

import android.arch.lifecycle.MutableLiveData;

import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;

import com.wellara.eos.anchor.entity.LiveNoticeDetailEntity;
import com.wellara.eos.anchor.notice.live_notice_detail.LiveNoticeDetailViewModel;
import com.obronix.common.network.api.RspNvwaDefault;

/**
 * 预告详情的回调
 */
public class NoticeDetailSubscriber extends LiveDataSubscriber<RspNvwaDefault<LiveNoticeDetailEntity>> {
    public final LiveNoticeDetailViewModel model;

    public NoticeDetailSubscriber(LiveNoticeDetailViewModel model, String tag, MutableLiveData liveData) {
        super(tag, liveData);
        this.model = model;
    }

    @Override
    public void onNext(RspNvwaDefault<LiveNoticeDetailEntity> rspNvwaDefault) {
        if (rspNvwaDefault != null && rspNvwaDefault.getResultEntity() != null) {
            this.model.getDetailLiveData().setValue(Resource.success(rspNvwaDefault.getResultEntity()));
        } else {
            // A null response gives an error with an empty message; otherwise the server's
            // errorMessage is used. Because setValue is used, onNext must run on the main thread.
            this.model.getDetailLiveData().setValue(Resource.error(rspNvwaDefault == null ? "" : rspNvwaDefault.errorMessage, null));
        }
    }

}
