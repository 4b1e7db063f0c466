/*
 * Channel backed by the app's own message connection. init subscribes a listener to MessageCenter,
 * and register and unregister do nothing.
 */
package app.push.channel.socket;

import android.content.Context;

import app.link.client.message.MessageCenter;
import app.push.channel.PushChannel;

public class SocketChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 1;

    @Override
    public void init(Context context) {
        // The listener keeps the context passed here and uses it for every later message.
        MessageCenter.getInstance().addListener(new SocketMessageListener(this, context));
    }

    @Override
    public void onRegister(Context context, int uid) {
        // Socket Channel 不需要做注册处理
    }

    @Override
    public void onUnregister(Context context, int uid) {
        // Socket Channel 不需要做取注册处理
    }
}
