/*
 * Maps the notice-creation response onto the repository's createResult after the base
 * LiveDataSubscriber has seen it. A success Resource needs both isSuccess and a non-null entity;
 * any other response shows the server's errorMessage as a toast and posts an error Resource with a
 * fixed message and null data.
 */
package app.anchor.notice;

import com.wellara.eos.anchor.entity.LiveNoticeCreateEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;
import app.base.livedata.LiveDataSubscriber;
import app.util.ToastUtil;

public class CreateNoticeObserver extends LiveDataSubscriber<RspNvwaDefault<LiveNoticeCreateEntity>> {
    public final NoticeRepository repository;

    public CreateNoticeObserver(NoticeRepository repository, String functionExp, MutableLiveData liveData) {
        super(functionExp, liveData);
        this.repository = repository;
    }

    @Override
    public void onNext(RspNvwaDefault<LiveNoticeCreateEntity> rsp) {
        super.onNext(rsp);
        if (rsp.getResultEntity() != null && rsp.isSuccess) {
            repository.createResult.setValue(Resource.success(rsp.getResultEntity()));
        } else {
            ToastUtil.show(rsp.errorMessage);
            repository.createResult.setValue(Resource.error("LiveNoticeCreate_null", null));
        }
    }
}
