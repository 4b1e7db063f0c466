/*
 * Start-live callback for a notice row. It stores the tapped item as the fragment's selectedItem
 * and then starts room preparation, which reads that item, so the store must come first.
 */
package app.notice.list.page;

import com.wellara.eos.anchor.entity.LiveNoticeListEntity;

import rx.functions.Action1;

/**
 * Description :预告列表item的点击事件
 */
public class NoticeItemSelectAction implements Action1<LiveNoticeListEntity.ListBean> {
    public final NoticeListFragment fragment;

    public NoticeItemSelectAction(NoticeListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void call(LiveNoticeListEntity.ListBean listBean) {
        //点击某个列表数据的时候,记录当前当前的数据实体类
        NoticeListFragment.setSelectedItem(fragment, listBean);
        //点击开始直播
        NoticeListFragment.prepareLive(fragment);
    }

}
