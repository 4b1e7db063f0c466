package app.push

import android.app.Application
import android.util.Log
import app.push2.PushCenter

object PushManager {
    val TAG = "eos_push"
    /**
     * -1 means no uid is registered. Logout resets it so the next login always registers again.
     */
    private var currentUid = -1

    fun init(application: Application?) {
        application?.apply {
            Log.d(TAG, "initPush")
            PushCenter.getInstance().init(this, PushConfigProvider())
            PushCenter.getInstance().addListener(PushMessageReceiver())
        }
    }

    fun unregisterWhenLogout(uid: Int) {
        Log.d(TAG, "unRegisterWhenLogout_uid:$uid")
        PushCenter.getInstance().unregisterDevice(uid)
        currentUid = -1
    }

    fun registerWhenLogin(uid: Int) {
        // Skips registering the same uid twice in a row.
        if (currentUid == uid) {
            return
        }
        Log.d(TAG, "registerWhenLogin_uid:$uid")
        PushCenter.getInstance().registerDevice(uid)
        currentUid = uid
    }
}
