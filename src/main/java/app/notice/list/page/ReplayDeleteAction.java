/*
 * Callback that the adapter calls with a pair when a replay is to be deleted. It shows a
 * confirmation dialog and hands the pair to ReplayDeleteConfirm, so nothing is deleted until the
 * user confirms.
 */
package app.notice.list.page;

import android.util.Pair;

import app.ui.dialog2.ConfirmDialogFactory;

import com.wellara.eos.anchor.R;

import app.serviceinfo.AppContextHolder;

import rx.functions.Action1;

/**
 * 删除事件
 */
public class ReplayDeleteAction implements Action1<Pair<String, Integer>> {
    public final LiveReplayListFragment fragment;

    public ReplayDeleteAction(LiveReplayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Pair<String, Integer> pair) {
        // The title and the cancel and confirm labels come from string resources, and the pair
        // goes unchanged to ReplayDeleteConfirm.
        ConfirmDialogFactory.show(this.fragment.getContext(), AppContextHolder.getString(R.string.warm_tip), "确认删除回放么？", AppContextHolder.getString(R.string.global_cancel), AppContextHolder.getString(R.string.confirm), new ReplayDeleteConfirm(this, pair));
    }

}
