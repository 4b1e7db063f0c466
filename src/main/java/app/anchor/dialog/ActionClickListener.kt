package app.anchor.dialog

import android.view.View
import app.ui.listener.DebouncedClickListener

class ActionClickListener(val sheet: IxrivioDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {

        // With no forbid listener set, the click does nothing.
        val sharedUserInfo = sheet.getForbidListener()
        sharedUserInfo?.apply {
            sharedUserInfo.invoke(v)
        }
    }
}
