/*
 * Confirm-dialog callback for logout: cancel does nothing, while confirm logs out through
 * LoginViewModel and closes the settings activity with RESULT_OK and an intent carrying the logout
 * tag.
 */
package app.user.settings

import android.app.Activity
import android.content.Intent
import app.login.LoginViewModel
import app.ui.dialog2.ConfirmDialog
import com.wellara.eos.userpagecomponent.settings.SettingsActivity

/**
 * 注销 确认弹窗回调
 */
class LogoutDialogListener(val owner: LogoutClickListener) : ConfirmDialog.ConfirmDialogListener {
    override fun onCancel(dialog: ConfirmDialog) {

    }

    override fun onConfirm(dialog: ConfirmDialog) {
        LoginViewModel.getInstance().logout()

        // 注销后带上注销标记返回之前页面
        owner.activity.setResult(Activity.RESULT_OK, Intent().putExtra(SettingsActivity.logoutTag, SettingsActivity.logoutTag))
        // setResult has to come before finish so the caller receives the result and its logout
        // marker.
        owner.activity.finish()

    }
}
