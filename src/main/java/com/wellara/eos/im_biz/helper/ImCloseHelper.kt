/*
 * Carries one in-process "live finished" signal through LocalBroadcastManager. sendCloseEvent
 * broadcasts the action, registerCloseBroadcast wires up a receiver that runs the given callback
 * when it arrives, and unRegisterBroadcast removes that receiver. Callers keep the returned
 * receiver so they can unregister it later.
 */
package com.wellara.eos.im_biz.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager

object ImCloseHelper {

    private const val ACTION_LIVE_FINISH = "broadcast_live_finish"

    ///发送直播结束广播
    @JvmStatic
    fun sendCloseEvent(context: Context) {
        val intent = Intent(ACTION_LIVE_FINISH)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    ///注册直播结束广播
    @JvmStatic
    fun registerCloseBroadcast(context: Context, action: () -> Unit):BroadcastReceiver {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context?, intent: Intent?) {
                // A null context or intent is ignored and does not run the callback.
                if (c == null || intent == null) {
                    return
                }
                if(intent.action == ACTION_LIVE_FINISH) {
                    action.invoke()
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction(ACTION_LIVE_FINISH)
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,filter)
        // The receiver is returned so the caller can pass it to unRegisterBroadcast; until then it
        // stays registered.
        return receiver
    }

    @JvmStatic
    fun unRegisterBroadcast(context: Context, receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    }
}
