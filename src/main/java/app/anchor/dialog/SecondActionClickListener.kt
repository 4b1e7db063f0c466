/*
 * Forwards each click to the sheet's optional msgListener; a null listener makes the click a
 * no-op.
 */
package app.anchor.dialog

import android.view.View
import app.ui.listener.ViolentClickListener

class SecondActionClickListener(val sheet: IxrivioDialog) : ViolentClickListener() {
    override fun click(v: View) {

        val msgListener =sheet.msgListener
        msgListener?.apply {
            msgListener.invoke(v)
        }
    }
}
