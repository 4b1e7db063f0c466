package app.anchor.dialog

import android.view.View
import app.ui.listener.DebouncedClickListener

class ThirdActionClickListener(val sheet: IxrivioDialog) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {

        // With no admin listener set, the click does nothing.
        val adminListener = sheet.getAdminListener()
        adminListener?.apply {
            adminListener.invoke(v)
        }
    }
}
