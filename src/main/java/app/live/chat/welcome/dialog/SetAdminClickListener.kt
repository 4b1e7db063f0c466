/*
 * Handles the set-admin button by opening a confirmation dialog with the set-admin title and tips.
 * Only confirming, through SetAdminConfirmListener, sends the request.
 */
package app.live.chat.welcome.dialog

import android.view.View
import app.ui.dialog2.ConfirmDialogFactory
import com.wellara.eos.dalrovel.R

class SetAdminClickListener(val dialog : AnchorRoomUserDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialogFactory.show(dialog.context, dialog.getString(R.string.set_admin),
                dialog.getString(R.string.set_admin_tips),
                dialog.getString(R.string.global_cancel), dialog.getString(R.string.confirm),
                SetAdminConfirmListener(this))
    }
}
