package app.base.dialog

import android.app.Dialog
import android.content.Context
import app.util.ContextUtils

/**

 * 安全弹窗，仅在 Context 可用时显示或关闭
 */
abstract class SafeDialog(context: Context): Dialog(context){
    /**
     * When the context is no longer alive, show and dismiss silently do nothing.
     */
    public override fun dismiss() {
        if (context != null && ContextUtils.isContextAlive(context)) {
            super.dismiss()
        }
    }

    public override fun show() {
        if (context != null && ContextUtils.isContextAlive(context)) {
            super.show()
        }
    }
}
