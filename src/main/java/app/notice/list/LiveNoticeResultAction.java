package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import o.Oa;

public class LiveNoticeResultAction implements o.d.b_2<RspNvwaDefault<LiveNoticeListEntity>> {

    public final LiveNoticeOnSubscribe onSubscribe;
    public final Oa subscriber;

    public LiveNoticeResultAction(LiveNoticeOnSubscribe onSubscribe, Oa subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    /**
     * Unwraps the result. A null response or a missing result is forwarded as null; this action
     * never reports an error itself.
     */
    @Override
    public void call(RspNvwaDefault<LiveNoticeListEntity> rspEntity) {

        if (rspEntity != null && rspEntity.getResultEntity() != null) {
            subscriber.onNext(rspEntity.getResultEntity());
        } else {
            subscriber.onNext(null);
        }
    }
}
