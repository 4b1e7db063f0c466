/*
 * Loads the next replay page for an Observable: when the replay view model's current listEntity
 * reports more pages, it requests the page after that entity's last id and forwards the response
 * through ReplayResultAction.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

import rx.Observable;
import rx.Subscriber;

/**
 * 直播回看模块 请求列表 OnSubscribe
 *
 */
public class ReplayOnSubscribe implements Observable.OnSubscribe<LiveNoticeListEntity> {

    public final LiveReplayListViewModel viewModel;
    public final String type;


    public ReplayOnSubscribe(LiveReplayListViewModel liveReplayListViewModel, String t) {
        this.viewModel = liveReplayListViewModel;
        this.type = t;
    }

    @Override
    public void call(Subscriber<? super LiveNoticeListEntity> subscriber) {
        LiveNoticeListEntity entity = viewModel.listEntity;
        // With no entity yet, or with has_more false, nothing is emitted and the subscriber is
        // never completed.
        if (entity != null && entity.isHas_more()) {
            viewModel.requestReplayListPage(type, viewModel.listEntity.getLast_id())
                    .subscribe(new ReplayResultAction(this, subscriber));
        }
    }
}
