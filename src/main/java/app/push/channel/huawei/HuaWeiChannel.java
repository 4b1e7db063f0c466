/*
 * Huawei push channel. init turns on HMS auto-init, and registration forwards the token held by
 * HuaWeiMessageService to RegisterHelper under channel type 8.
 */
package app.push.channel.huawei;

import android.content.Context;
import android.text.TextUtils;

import app.push.channel.PushChannel;

import com.huawei.hms.push.HmsMessaging;
import com.quavatro.ikpush.platform.huawei.HuaWeiMessageService;
import com.quavatro.ikpush.register.RegisterHelper;

public class HuaWeiChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 8;

    /**
     * Last uid passed to onRegister; it is reset to 0 only when that same uid unregisters.
     */
    public static int currentType;

    @Override
    public void init(Context context) {
        HmsMessaging.getInstance(context).setAutoInitEnabled(true);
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
        // If no token has arrived yet, nothing is registered and nothing here retries.
        if (!TextUtils.isEmpty(HuaWeiMessageService.token)) {
            RegisterHelper.register(context, uid, CHANNEL_TYPE, HuaWeiMessageService.token);
        }
    }
}
