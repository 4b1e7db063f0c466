/*
 * Shows the error's message as a toast, and skips it when the message is null.
 */
package app.live.chat.welcome.dialog

import app.util.ToastUtil
import com.obronix.common.baselibcomponent.http.NvwaError

class ErrorToastRunnable(val error : NvwaError) : Runnable {
    override fun run() {
        error.errorMessage?.let { ToastUtil.show(it) }
    }
}
