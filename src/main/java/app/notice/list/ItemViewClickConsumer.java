/*
 * Handles the start-live tap on a notice row: the ListBean at the clicked position goes to the
 * adapter's live callback, and nothing happens when no live callback is set; the clicked view is
 * not used.
 */
package app.notice.list;

import android.view.View;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class ItemViewClickConsumer implements rx.functions.Action2<View, Integer> {
    public final NoticeListAdapter parent;

    public ItemViewClickConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }

    @Override
    public void call(View itemView, Integer position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        if(NoticeListAdapter.getLiveCallback(parent) != null)
            NoticeListAdapter.getLiveCallback(parent).call(model);
    }
}
