package app.notice.list;

import android.view.View;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

/**
 * Notice start-live click. The callback is read on every click, so a later setLiveCallback still
 * applies; when it is unset the click is ignored.
 */
public class ItemViewClickConsumer implements o.d.c_2<View, Integer> {
    public final NoticeListAdapter parent;

    public ItemViewClickConsumer(NoticeListAdapter noticeListAdapter) {
        parent = noticeListAdapter;
    }

    @Override
    public void a(View itemView, Integer position) {
        LiveNoticeListEntity.ListBean model = (LiveNoticeListEntity.ListBean) parent.getData().get(position);
        if(NoticeListAdapter.getLiveCallback(parent) != null)
            NoticeListAdapter.getLiveCallback(parent).call(model);
    }
}
