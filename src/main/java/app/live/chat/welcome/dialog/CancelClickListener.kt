/*
 * Dismisses the user dialog on cancel, sending no request.
 */
package app.live.chat.welcome.dialog

import android.view.View

class CancelClickListener(val dialog : AnchorRoomUserDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
