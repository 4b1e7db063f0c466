/*
 * Click handler that asks for logout confirmation in a dialog with resource-based cancel and
 * confirm labels; LogoutDialogListener, holding this listener, acts on the user's choice.
 */
package app.user.settings

import android.view.View
import app.ui.dialog2.ConfirmDialogFactory
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.settings.SettingsActivity
import app.serviceinfo.AppContextHolder
/**
 * 注销 点击事件
 */
class LogoutClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialogFactory.show(activity, "您确定要退出登录吗？", AppContextHolder.getString(R.string.global_cancel), AppContextHolder.getString(R.string.confirm),
                true, LogoutDialogListener(this))
    }
}
