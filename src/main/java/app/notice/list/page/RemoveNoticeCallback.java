/*
 * Observer of the notice delete result. It drops the row at the received index, notifies the
 * adapter, and reloads the list when no rows remain.
 */
package app.notice.list.page;

import app.base.livedata.ResourceObserver;
import app.base.scroll.loading.LoadingView;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

public class RemoveNoticeCallback extends ResourceObserver<Integer> {
    public final NoticeListFragment adapter;

    public RemoveNoticeCallback(NoticeListFragment adapter, LoadingView view) {

        super(view);
        this.adapter = adapter;
    }

    @Override
    public void showData(Integer integer) {
        super.showData(integer);
        // intValue() selects List.remove(int index); passing the Integer itself would call
        // remove(Object) and search for an equal element.
        NoticeListFragment.getAdapter(adapter).getItems().remove(integer.intValue());
        NoticeListFragment.getAdapter(adapter).notifyItemRemoved(integer);

        // Compared after the removal, so every row from integer onward has shifted up one position.
        if (integer < NoticeListFragment.getAdapter(adapter).getItems().size()) {
            // With 5 rows and index 2 removed, size becomes 4 and rows 2 and 3 are rebound.
            // Removing index 4 leaves nothing after it, so this step is skipped.
            NoticeListFragment.getAdapter(adapter).notifyItemRangeChanged(integer, NoticeListFragment.getAdapter(adapter).getItems().size() - integer);
        }
        //列表删空后重新加载
        if (NoticeListFragment.getAdapter(adapter).getItems().size() == 0) {
            ((LiveNoticeListViewModel) NoticeListFragment.getBaseViewModel(adapter)).loadNoticeList(adapter.anchorId,0,true);
        }
    }
}
