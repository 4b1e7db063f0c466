/*
 * Runs when the close-account dialog is confirmed: it reads the checked reason from the activity's
 * adapter and submits that reason's id and name to the activity's view model, while cancelling
 * does nothing.
 */
package app.user.shop

import app.ui.dialog2.ConfirmDialog
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity
import com.wellara.eos.userpagecomponent.entity.CloseAccountReasonEntity

class CloseAccountConfirmListener(private val holder: CloseAccountClickListener) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm(dialog: ConfirmDialog?) {
        val viewModel = holder.closeAccountActivity
        // Checked again so that the index below is never negative and the adapter is present; if
        // either fails, nothing is submitted.
        if (viewModel.getAdapter() == null || viewModel.getCheckedPosition() < 0) {
            return
        }
        CloseAccountActivity.getViewModel(viewModel)
            .submitReason(
                (viewModel.getAdapter()!!
                    .getData()[viewModel.getCheckedPosition()]!! as CloseAccountReasonEntity.CloseAccountReason)
                    .getId(),
                (viewModel.getAdapter()!!
                    .getData()[viewModel.getCheckedPosition()]!! as CloseAccountReasonEntity.CloseAccountReason)
                    .getName()
            )

    }

    override fun onCancel(dialog: ConfirmDialog?) {
    }
}
