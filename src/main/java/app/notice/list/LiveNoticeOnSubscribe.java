/*
 * Loads the next notice page for an Observable: when the view model's current listEntity reports
 * more pages, it requests the page after that entity's last id and forwards the response through
 * LiveNoticeResultAction.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

import rx.Observable;
import rx.Subscriber;

public class LiveNoticeOnSubscribe implements Observable.OnSubscribe<LiveNoticeListEntity> {

    public final LiveNoticeListViewModel viewModel;
    public final String type;

    public LiveNoticeOnSubscribe(LiveNoticeListViewModel viewModel, String type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public void call(Subscriber<? super LiveNoticeListEntity> subscriber) {
        LiveNoticeListEntity entity = viewModel.listEntity;
        // With no entity yet, or with has_more false, nothing is emitted and the subscriber is
        // never completed.
        if (entity != null && entity.isHas_more()) {
            viewModel.requestNoticeListPage(type, viewModel.listEntity.getLast_id())
                    .subscribe(new LiveNoticeResultAction(this, subscriber));
        }
    }
}
