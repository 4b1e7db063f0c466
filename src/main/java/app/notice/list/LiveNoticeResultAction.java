/*
 * Unwraps a paged notice response for a load-more subscriber. The result entity is emitted through
 * onNext. A null response or a missing result is emitted as onNext(null) rather than as an error.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Subscriber;

public class LiveNoticeResultAction implements rx.functions.Action1<RspNvwaDefault<LiveNoticeListEntity>> {

    public final LiveNoticeOnSubscribe onSubscribe;
    public final Subscriber subscriber;

    public LiveNoticeResultAction(LiveNoticeOnSubscribe onSubscribe, Subscriber subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void call(RspNvwaDefault<LiveNoticeListEntity> rspEntity) {

        if (rspEntity != null && rspEntity.getResultEntity() != null) {
            // Only onNext is called here; the subscriber is not completed.
            subscriber.onNext(rspEntity.getResultEntity());
        } else {
            subscriber.onNext(null);
        }
    }
}
