/*
 * Gates account closing on a chosen reason, then asks for confirmation; the dialog's confirm path
 * runs in CloseAccountConfirmListener, which reaches the activity through this listener's public
 * field.
 */
package app.user.shop

import android.view.View
import app.ui.dialog2.ConfirmDialogFactory
import app.util.ToastUtil
import com.wellara.eos.userpagecomponent.R
import com.wellara.eos.userpagecomponent.activity.CloseAccountActivity
import app.serviceinfo.AppContextHolder
class CloseAccountClickListener(val closeAccountActivity: CloseAccountActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A negative position means no reason is checked yet, so only a toast shows and no dialog
        // opens.
        if (closeAccountActivity.getCheckedPosition() < 0) {
            ToastUtil.show("请选择注销原因")
            return
        }
        ConfirmDialogFactory.show(
            closeAccountActivity,
            "确认注销当前账号吗？",
            AppContextHolder.getString(R.string.dialog_cancel),
            AppContextHolder.getString(R.string.dialog_confirm),
            true,
            CloseAccountConfirmListener(this)
        )
    }

}
