/*
 * Turns a delete tap on a replay row into a pair of the row's live id and its position, which is
 * passed to the adapter's pair callback when one is set.
 */
package app.notice.list;

import android.util.Pair;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class LiveIdPairConsumer implements rx.functions.Action1<Integer> {

    public final NoticeListAdapter parent;

    public LiveIdPairConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }


    @Override
    public void call(Integer position) {
        LiveNoticeListEntity.ListBean model= (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        // delete model notice list
        Pair<String, Integer> pair = new Pair<>(model.getLive_id(),position);
        if(NoticeListAdapter.getPairCallback(parent) != null)
            NoticeListAdapter.getPairCallback(parent).call(pair);
    }
}
