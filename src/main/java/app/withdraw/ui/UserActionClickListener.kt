/*
 * Singleton click listener that asks the shared LoginViewModel to register an empty callback.
 */
package app.withdraw.ui

import android.view.View
import app.login.LoginViewModel

object UserActionClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        LoginViewModel.getInstance().registerEmptyCallback()
    }
}
