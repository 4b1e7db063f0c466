/*
 * Observer of the replay delete result. It removes the row at the received index from the replay
 * fragment's adapter, notifies the adapter, and reloads with the fragment's userId once the list
 * is empty.
 */
package app.notice.list.page;

import app.base.livedata.ResourceObserver;
import app.base.scroll.loading.LoadingView;

import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

public class RemoveReplayCallback extends ResourceObserver<Integer> {
    public final LiveReplayListFragment fragment;

    public RemoveReplayCallback(LiveReplayListFragment fragment, LoadingView view) {
        super(view);
        this.fragment = fragment;
    }

    @Override
    public void showData(Integer data) {
        super.showData(data);
        // intValue() forces the index overload of remove rather than remove(Object).
        LiveReplayListFragment.getAdapter(fragment).getItems().remove(data.intValue());
        LiveReplayListFragment.getAdapter(fragment).notifyItemRemoved(data);
        // Compared after the removal, so size() is one past the last index of the shortened list.
        if (data < LiveReplayListFragment.getAdapter(fragment).getItems().size()) {
            // For 3 rows with index 0 removed, size is 2 and the range (0, 2) is rebound. Removing
            // index 2 gives 2 < 2, so nothing is rebound.
            LiveReplayListFragment.getAdapter(fragment).notifyItemRangeChanged(data, LiveReplayListFragment.getAdapter(fragment).getItems().size() - data);
        }
        //列表删空后重新加载
        if (LiveReplayListFragment.getAdapter(fragment).getItems().size() == 0) {
            ((LiveReplayListViewModel) LiveReplayListFragment.getFragmentViewModel(fragment)).loadReplayList(fragment.userId,0,true);
        }
    }
}
