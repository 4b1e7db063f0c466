/*
 * Supplies push registration settings to PushCenter: a register URL read from ServiceInfoManager
 * with a built-in fallback, a fixed app key, and extras and smid from the atom model. It also sets
 * up the notification channel group and channel on API 26 and above.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.support.annotation.RequiresApi
import app.push2.PushCenter
import com.obronix.common.serviceinfo.ServiceInfoManager
import base.atom.AtomManager

internal class PushConfigProvider : PushCenter.PushConfig {

    override fun getAppId(): String {
        val url = ServiceInfoManager.getInstance().getUrl("EOS_PUSH_REGISTER")
        return if (url.isNullOrEmpty()) {
            "https://service.push.example/api/push/register"
        } else {
            url
        }
    }

    override fun getAppKey(): String = "ztt"

    override fun getExtras(): Map<String, String> {
        return AtomManager.getInstance().atomModel.toMap()
    }

    override fun getSmid(): String {
        return AtomManager.getInstance().atomModel.smid
    }

    //8.0通知模式
    @RequiresApi(api = 26)
    override fun setNotificationManager(notificationManager: NotificationManager) {
        // Create a group
        var group1 = NotificationChannelGroup("eos_channel_group_id", "eos_channel_group")
        // The group is created before the channel, so the channel's group ID names an existing
        // group. Recreating either with the same ID does not add a duplicate.
        notificationManager.createNotificationChannelGroup(group1)
        //Create a channel and assign it to the group
        var channel1 = NotificationChannel("eos_channel_id", "eos_channel", NotificationManager.IMPORTANCE_DEFAULT)
        channel1.group = "eos_channel_group_id"
        notificationManager.createNotificationChannel(channel1)
    }
}
