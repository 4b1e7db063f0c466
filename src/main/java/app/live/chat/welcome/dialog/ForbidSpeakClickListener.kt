/*
 * Handles the forbid-speak button by opening a confirmation dialog with the forbid tips and
 * cancel/confirm labels. Only confirming, through ForbidSpeakConfirmListener, starts the request.
 */
package app.live.chat.welcome.dialog

import android.view.View
import app.ui.dialog2.ConfirmDialogFactory
import com.wellara.eos.dalrovel.R

class ForbidSpeakClickListener(val dialog : AnchorRoomUserDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialogFactory.show(dialog.context, "温馨提示",
                dialog.getString(R.string.forbid_speak_tips),
                dialog.getString(R.string.global_cancel), dialog.getString(R.string.confirm),
                ForbidSpeakConfirmListener(this))
    }
}
