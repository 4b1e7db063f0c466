/*
 * Handles the confirm dialog. Confirming starts notice submission by passing the activity's
 * locally picked cover and preview image paths to CreateNoticeViewModel.sendNotice, the same call
 * PublishClickListener makes when goods are selected; cancelling does nothing.
 */
package app.anchor.notice;

import com.wellara.eos.anchor.notice.CreateNoticeActivity;
import com.wellara.eos.anchor.notice.CreateNoticeViewModel;

import app.ui.dialog2.ConfirmDialog;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final CreateNoticeActivity activity;

    public ConfirmDialogListener(CreateNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        CreateNoticeViewModel viewModel =
                (CreateNoticeViewModel) activity.viewModel;
        viewModel.sendNotice(activity.coverUrl,
                activity.noticeUrl);
    }

    @Override
    public void onCancel(ConfirmDialog dialog) {

    }
}
