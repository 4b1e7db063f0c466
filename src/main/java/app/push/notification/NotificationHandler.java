/*
 * Handles notification-type messages. It parses the JSON, requires a non-empty link field, reports
 * a statistic with a channel code, then calls onTextMessage with the link on every listener, on
 * the calling thread.
 */
package app.push.notification;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.push2.PushCenter;
import app.push2.PushListener;
import app.push.channel.huawei.HuaWeiChannel;
import app.push.channel.xiaomi.MiPushChannel;
import app.push.core.stats.StatsReporter;

import java.util.Locale;

import org.json.JSONObject;

public class NotificationHandler {

    public static final String TAG = "NotificationHandler";

    public static void handle(Context context, int channelType, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        Log.d(TAG, String.format(Locale.US, "收到通知消息 channelType = %d, msg = %s", channelType, message));

        try {
            JSONObject json = new JSONObject(message);
            String link = json.optString("link");
            // optString yields an empty string for a missing key, so a message without a link
            // stops here.
            if (TextUtils.isEmpty(link)) {
                Log.e(TAG, "收到通知类型消息 link is Empty");
                return;
            }

            StatsReporter.reportNotification(json, toChannelCode(channelType));

            for (PushListener listener : PushCenter.getInstance().getListeners()) {
                listener.onTextMessage(context, channelType, link);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "收到通知消息解析失败~ " + Log.getStackTraceString(e));
        }
    }

    /**
     * Maps channel types to notification stats codes, which differ from PassThroughHandler's.
     * Huawei 8 gives "2", MiPush 3 gives "1", 9 and 10 give "4" and "5", and anything else, such
     * as JPush 2, gives "0".
     */
    public static String toChannelCode(int channelType) {
        switch (channelType) {
            case HuaWeiChannel.CHANNEL_TYPE:
                return "2";
            case 9:
                return "4";
            case 10:
                return "5";
            case MiPushChannel.CHANNEL_TYPE:
                return "1";
            default:
                return "0";
        }
    }
}
