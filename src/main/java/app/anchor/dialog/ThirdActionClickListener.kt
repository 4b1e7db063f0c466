/*
 * Forwards each click to the sheet's optional adminListener and does nothing when that listener is
 * null.
 */
package app.anchor.dialog

import android.view.View
import app.ui.listener.ViolentClickListener

class ThirdActionClickListener(val sheet: IxrivioDialog) : ViolentClickListener() {
    override fun click(v: View) {

        val adminListener = sheet.adminListener
        adminListener?.apply {
            adminListener.invoke(v)
        }
    }
}
