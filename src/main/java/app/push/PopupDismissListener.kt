/*
 * Clears the presenter's popup reference on any dismissal, including one that did not go through
 * hidePopup.
 */
package app.push

import android.widget.PopupWindow

object PopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        InnerAppPushPresenter.currentPopup = null
    }
}
