/*
 * Forwards each click to the sheet's optional forbidListener and does nothing when that listener
 * is null.
 */
package app.anchor.dialog

import android.view.View
import app.ui.listener.ViolentClickListener

class ActionClickListener(val sheet: IxrivioDialog) : ViolentClickListener() {
    override fun click(v: View) {

        val sharedUserInfo = sheet.forbidListener
        sharedUserInfo?.apply {
            sharedUserInfo.invoke(v)
        }
    }
}
