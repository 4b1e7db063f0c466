/*
 * Handles a share tap on a replay row: the ListBean at the clicked position goes to the same item
 * callback that notice-row shares use, when that callback is set.
 */
package app.notice.list;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

public class LiveItemConsumer implements rx.functions.Action1<Integer> {
    public final NoticeListAdapter parent;
    public LiveItemConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }


    @Override
    public void call(Integer position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) parent.getItems().get(position);
        if(NoticeListAdapter.getItemCallback(parent) != null)
            NoticeListAdapter.getItemCallback(parent).call(model);
    }
}
