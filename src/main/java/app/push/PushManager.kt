/*
 * Entry point for push setup. init connects PushCenter, its message listener, the sys.jmp listener
 * and the HTTP interceptor. The login and logout hooks register or unregister the device for a
 * user id.
 */
package app.push

import android.app.Application
import android.util.Log
import app.push2.PushCenter
import com.obronix.common.network.api.NvwaNetworkService
import service.registry.ServiceRegistry

object PushManager {
    val TAG = "eos_push"
    /**
     * -1 means no uid is registered; registerWhenLogin compares against this value to skip repeat
     * calls.
     */
    private var currentUid = -1

    fun init(application: Application?) {
        application?.apply {
            Log.d(TAG, "initPush")
            PushCenter.getInstance().init(this, PushConfigProvider())
            PushCenter.getInstance().addListener(PushMessageReceiver())
            // Server-driven jumps: the sys.jmp message and the HTTP refusals (604 login expired).
            GlobalJumpManager.registGlobalListener()
            ServiceRegistry.getInstance().get(NvwaNetworkService::class.java)
                .setHttpInterceptor(GlobalJumpManager.QHttpInterceptor())
        }
    }

    fun unregisterWhenLogout(uid: Int) {
        Log.d(TAG, "unRegisterWhenLogout_uid:$uid")
        PushCenter.getInstance().unregisterDevice(uid)
        currentUid = -1
    }

    fun registerWhenLogin(uid: Int) {
        // Example: calling registerWhenLogin(42) twice registers once, and after
        // unregisterWhenLogout, 42 registers again.
        if (currentUid == uid) {
            return
        }
        Log.d(TAG, "registerWhenLogin_uid:$uid")
        PushCenter.getInstance().registerDevice(uid)
        currentUid = uid
    }
}
