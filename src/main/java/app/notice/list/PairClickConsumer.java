/*
 * Turns a delete tap on a notice row into a pair of the row's id and its position, which is passed
 * to the adapter's pair callback when one is set; the clicked view is ignored.
 */
package app.notice.list;

import android.util.Pair;
import android.view.View;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class PairClickConsumer implements rx.functions.Action2<View, Integer> {

    public final NoticeListAdapter parent;
    public PairClickConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }

    @Override
    public void call(View itemView, Integer position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        // The position goes into the pair along with the id, so the delete result can point back
        // at the row in the adapter.
        Pair<String, Integer> pair = new Pair<>(model.getId(),position);
        if(NoticeListAdapter.getPairCallback(parent) != null)
            NoticeListAdapter.getPairCallback(parent).call(pair);
    }
}
