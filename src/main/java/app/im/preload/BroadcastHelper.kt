/*
 * Sends and receives the live-finish signal through LocalBroadcastManager, which keeps it inside
 * this app's process. The register call returns the receiver, and the caller must keep it and
 * later pass it to unregisterLiveFinishReceiver.
 */
package app.im.preload

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

/**
 * description: 构造广播接收器,发送或接受广播
 */

object BroadcastHelper{
    const val LIVE_FINISH_ACTION = "broadcast_live_finish"

    @JvmStatic
    fun sendLiveFinish(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(LIVE_FINISH_ACTION))
    }

    @JvmStatic
    fun registerLiveFinishReceiver(context: Context, action: () -> Unit) :
            BroadcastReceiver {
        //BroadcastReceiver,广播接受者，广播发送后，相应的广播接收者会收到广播
        val broadcastReceiver = object : BroadcastReceiver() {
            // Also rejects a null context or intent, so action runs only for a delivered
            // live-finish intent.
            override fun onReceive(context: Context?, intent: Intent?) {
                //intent是接收到的广播,如果接受到的广播不为空,并且接受到的广播的名字和Action相同,就执行方法
                if (context != null && intent != null && intent.action == LIVE_FINISH_ACTION) {
                    action()
                }
            }
        }

        // The filter and the action check both use LIVE_FINISH_ACTION, so sendLiveFinish is the
        // call here that triggers action.
        val filter = IntentFilter(LIVE_FINISH_ACTION)
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter)

        return broadcastReceiver
    }

    @JvmStatic
    fun unregisterLiveFinishReceiver(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
