package app.anchor.dialog

import android.view.View
import app.ui.listener.DebouncedClickListener

class SecondActionClickListener(val sheet: IxrivioDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {

        // With no message listener set, the click does nothing.
        val msgListener =sheet.getMsgListener()
        msgListener?.apply {
            msgListener.invoke(v)
        }
    }
}
