/*
 * Carries out server-driven jumps on the main thread. A JumpEntity, from a sys.jmp message or from
 * the HTTP interceptor, either opens a dialog activity or opens its URL after 500 ms. HTTP error
 * 604 schedules a login redirect. The init block registers CurrentActivityCallbacks the first time
 * this object is accessed, for example by registGlobalListener in PushManager.init. Activities
 * resumed before that are not tracked.
 */
package app.push

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.event.MessageDispatcher
import com.google.gson.Gson
import com.wellara.eos.dalrovel.push.GlobalJumpDialogActivity
import com.obronix.common.network.api.HttpInterceptor
import com.obronix.common.network.api.JumpEntity
import app.serviceinfo.AppContextHolder
import java.lang.ref.WeakReference

object GlobalJumpManager {
    internal var gson = Gson()
    /**
     * Uses the main looper, so the delayed tasks run on the UI thread whatever thread posted them.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    internal var currActivity: WeakReference<Activity>? = null

    init {
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(CurrentActivityCallbacks())
    }

    fun registGlobalListener() {
        MessageDispatcher.getInstance().addListener(SysJumpMessageHandler)
    }

    fun getCurrActivity(): Activity? {
        if (currActivity == null)
            return null

        // Returns null for a collected or finishing activity, so the delayed tasks skip a screen
        // that is closing.
        if (currActivity?.get() == null || currActivity?.get()?.isFinishing == true)
            return null

        if (null != currActivity) {
            return currActivity?.get()
        }

        return null
    }

    //jt为0弹窗，为1延迟打开链接
    internal fun jumpByScheme(entity: JumpEntity?) {
        entity?.apply {
            if (jt == 0) {
                GlobalJumpDialogActivity.start(AppContextHolder.getAppContext(), this)
            } else if (jt == 1) {
                mHandler.postDelayed(JumpUrlTask(this), 500)
            }
        }
    }

    class QHttpInterceptor : HttpInterceptor {
        override fun excute(errNo: Int, errorMessage: String) {
            if (errNo == 604) {
                mHandler.postDelayed(LoginRedirectTask(errorMessage), 500)
            }
        }

        override fun excuteGlobalDialog(jumpEntity: JumpEntity) {
            jumpByScheme(jumpEntity)
        }
    }
}
