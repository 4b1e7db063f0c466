/*
 * Confirmation listener that, on confirm, asks the fragment's view model to delete the replay
 * named by the pair, using the fragment's userId. The outcome reaches the fragment through the
 * deleteResult it observes.
 */
package app.notice.list.page;

import android.util.Pair;

import app.ui.dialog2.ConfirmDialog;

import com.wellara.eos.anchor.notice.live_list.LiveReplayListViewModel;

/**
 * 确认删除的回调
 */
public class ReplayDeleteConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final ReplayDeleteAction owner;
    public final Pair pair;

    public ReplayDeleteConfirm(ReplayDeleteAction owner, Pair pair) {
        this.owner = owner;
        this.pair = pair;
    }

    /**
     * The raw Pair is cast to String and Integer, matching the Pair<String, Integer> that
     * ReplayDeleteAction passes in; cancelling leaves everything unchanged.
     */
    @Override
    public void onConfirm(ConfirmDialog dialog) {
        ((LiveReplayListViewModel) LiveReplayListFragment.getListViewModel(this.owner.fragment)).deleteReplay(this.owner.fragment.userId, (String) this.pair.first, (Integer) this.pair.second);
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {
    }

}
