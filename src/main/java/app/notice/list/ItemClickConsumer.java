/*
 * Handles a share tap on a notice row: the ListBean at the tapped position is read from the parent
 * adapter and passed to the adapter's item callback, and nothing happens when no item callback is
 * set.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class ItemClickConsumer implements rx.functions.Action1<Integer> {
    public final NoticeListAdapter parent;
    public ItemClickConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }

    @Override
    public void call(Integer position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        if(NoticeListAdapter.getItemCallback(parent) != null)
            NoticeListAdapter.getItemCallback(parent).call(model);
    }
}
