/*
 * Unwraps a paged replay response for a load-more subscriber. The result entity is emitted through
 * onNext. A null response or a missing result is emitted as onNext(null) rather than as an error.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Subscriber;

/**
 * 直播回看  请求上拉加载更多 Action
 *
 */
public class ReplayResultAction implements rx.functions.Action1<RspNvwaDefault<LiveNoticeListEntity>> {

    public final ReplayOnSubscribe onSubscribe;
    public final Subscriber subscriber;

    public ReplayResultAction(ReplayOnSubscribe onSubscribe, Subscriber subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void call(RspNvwaDefault<LiveNoticeListEntity> rspEntity) {

        // Only onNext is called here; the subscriber is not completed.
        if (rspEntity != null && rspEntity.getResultEntity() != null) {
            subscriber.onNext(rspEntity.getResultEntity());
        } else {
            subscriber.onNext(null);
        }
    }
}
