/*
 * Splits incoming push traffic: text messages go to PushNotificationRouter, and JSON messages go
 * to InnerAppPushPresenter for the in-app banner.
 */
package app.push

import android.content.Context
import app.push2.PushListener
import org.json.JSONObject

internal class PushMessageReceiver : PushListener {

    override fun onTextMessage(context: Context?, i: Int, s: String?) {
        PushNotificationRouter.routeNotification(context, i, s)//通知点击后跳转
    }

    override fun onJsonMessage(context: Context?, i: Int, jsonObject: JSONObject?) {
        //透传消息，应用内弹窗展示
        InnerAppPushPresenter.onReceive(context, i, jsonObject)
    }
}
