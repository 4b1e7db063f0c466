/*
 * JPush channel. init starts the SDK with debug logging off, and registration sends the JPush
 * registration ID to RegisterHelper under channel type 2.
 */
package app.push.channel.jpush;

import android.content.Context;
import android.text.TextUtils;

import app.push.channel.PushChannel;

import cn.jpush.android.api.JPushInterface;

import com.quavatro.ikpush.register.RegisterHelper;

public class JPushChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 2;

    /**
     * Uid from the last onRegister; onUnregister clears it to 0 only for a matching uid.
     */
    public static int currentType;

    @Override
    public void init(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
    }

    @Override
    public void onUnregister(Context context, int uid) {
        if (currentType == uid) {
            currentType = 0;
        }
    }

    @Override
    public void onRegister(Context context, int uid) {
        currentType = uid;
        String registrationId = JPushInterface.getRegistrationID(context);
        // An empty ID skips registration entirely, and nothing here retries later.
        if (!TextUtils.isEmpty(registrationId)) {
            RegisterHelper.register(context, uid, CHANNEL_TYPE, registrationId);
        }
    }
}
