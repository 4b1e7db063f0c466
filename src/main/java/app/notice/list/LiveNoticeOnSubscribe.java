package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;
import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

import o.Oa;
import o.la;

public class LiveNoticeOnSubscribe implements la.a_2<LiveNoticeListEntity> {

    public final LiveNoticeListViewModel viewModel;
    public final String type;

    public LiveNoticeOnSubscribe(LiveNoticeListViewModel viewModel, String type) {
        this.viewModel = viewModel;
        this.type = type;
    }

    /**
     * Requests the next page only when a stored page exists and has_more is set, using its last_id
     * as cursor; otherwise nothing is emitted.
     */
    @Override
    public void call(Oa<? super LiveNoticeListEntity> subscriber) {
        LiveNoticeListEntity entity = viewModel.listEntity;
        if (entity != null && entity.isHas_more()) {
            LiveNoticeListViewModel.requestNoticeList(viewModel, type, viewModel.listEntity.getLast_id())
                    .g(new LiveNoticeResultAction(this, subscriber));
        }
    }
}
