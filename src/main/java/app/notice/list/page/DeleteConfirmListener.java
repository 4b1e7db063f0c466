/*
 * Confirm-dialog callbacks for deleting a notice. Confirming asks the fragment's list view model
 * to delete, passing the fragment's anchorId and the pair's two values; cancelling does nothing.
 */
package app.notice.list.page;

import android.util.Pair;

import app.ui.dialog2.ConfirmDialog;

import com.wellara.eos.anchor.notice.live_list.LiveNoticeListViewModel;

public class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final DeleteConfirmAction action;
    /**
     * Raw Pair: the casts in onConfirm need first to be a String and second an Integer, which is
     * how DeleteConfirmAction builds it.
     */
    public final Pair pair;

    public DeleteConfirmListener(DeleteConfirmAction deleteConfirmAction, Pair pair) {
        this.action = deleteConfirmAction;
        this.pair = pair;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        ((LiveNoticeListViewModel) NoticeListFragment.getListViewModel(action.fragment)).deleteNotice(action.fragment.anchorId,(String)pair.first,(Integer) pair.second);
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {

    }
}
