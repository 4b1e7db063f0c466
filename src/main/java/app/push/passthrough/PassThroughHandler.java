/*
 * Entry point for pass-through messages from every channel. It parses the JSON, drops messages
 * with no taskid or an already-seen one, and reports the task for non-socket channels. It then
 * records a statistic and posts dispatch to the main thread. Duplicates are filtered by taskid
 * across all channels, so the same task arriving by socket and by a vendor push is delivered once.
 */
package app.push.passthrough;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.link.client.message.PushManager;
import app.push.channel.huawei.HuaWeiChannel;
import app.push.channel.jpush.JPushChannel;
import app.push.channel.socket.SocketChannel;
import app.push.channel.xiaomi.MiPushChannel;
import app.push.core.stats.StatsReporter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PassThroughHandler {

    public static final String TAG = "PassThroughHandler";
    /**
     * 收到的所有task
     */
    public static Set<String> receivedTaskIds = Collections.synchronizedSet(new HashSet<String>());

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void handle(Context context, int channelType, String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }

        Log.d(TAG, String.format(Locale.US, "收到透传消息：channelType = %d, msg = %s", channelType, message));

        try {
            JSONObject json = new JSONObject(message);
            String taskId = json.optString("taskid");
            if (TextUtils.isEmpty(taskId)) {
                Log.e(TAG, "收到透传消息, task is empty");
                return;
            }

            // 过滤重复的
            // 放入缓存
            if (!receivedTaskIds.add(taskId)) {
                Log.e(TAG, "收到重复的透传消息~");
                return;
            }

            // 上报task
            if (channelType != SocketChannel.CHANNEL_TYPE) {
                reportTask(channelType, taskId);
            }

            // 数据统计
            StatsReporter.reportPassThrough(context, toChannelCode(channelType), json);

            // 分发
            mainHandler.post(new DispatchMessageTask(context, channelType, json));

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "收到透传消息解析失败~ " + Log.getStackTraceString(e));
        }
    }

    public static void reportTask(int channelType, String taskId) {
        // Task reports are sent only while PushManager is enabled; otherwise they are skipped
        // without logging.
        if (PushManager.getInstance().isEnabled()) {
            PushManager.getInstance().sendTaskReport(toChannelCode(channelType), Collections.singletonList(taskId));
        }
    }

    /**
     * 将channelType转化为统计上报的汇报格式
     */
    public static String toChannelCode(int channelType) {
        // For example, JPush type 2 maps to "6" and MiPush 3 to "5"; unknown types give "0".
        switch (channelType) {
            case SocketChannel.CHANNEL_TYPE:
                return "3";
            case JPushChannel.CHANNEL_TYPE:
                return "6";
            case MiPushChannel.CHANNEL_TYPE:
                return "5";
            case HuaWeiChannel.CHANNEL_TYPE:
                return "8";
            default:
                return "0";
        }
    }
}
