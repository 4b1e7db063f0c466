/*
 * On click, dismisses the splash dialog first, then notifies its confirm listener if one is set.
 */
package app.splash

import android.view.View

class DismissClickListener(private val dialog: SplashDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()

        val onConfirmListener = dialog.onConfirmListener
        if (onConfirmListener != null) {
            onConfirmListener.onAccepted()
        }
    }
}
