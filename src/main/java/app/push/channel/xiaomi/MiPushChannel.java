/*
 * Xiaomi push channel. init registers with MiPush using the app ID and key from manifest meta-data
 * and installs a logger. Registration forwards the MiPush regId to RegisterHelper under channel
 * type 3.
 */
package app.push.channel.xiaomi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.push.channel.PushChannel;
import app.push.core.util.MetaDataUtils;

import com.quavatro.ikpush.register.RegisterHelper;

import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 3;

    public static final String TAG = "MiPushLoader";

    /**
     * Uid from the last onRegister; it is cleared to 0 only when that uid unregisters.
     */
    public static int currentType;

    @Override
    public void init(Context context) {

        // 从 meta-data 中读取小米推送的 AppId 和 AppKey
        if (MetaDataUtils.hasMetaData(context)) {
            // Without meta-data, or with a null bundle, registerPush is never called, yet the
            // logger below is still installed.
            Bundle bundle = MetaDataUtils.getMetaData(context);
            if (bundle != null) {
                MiPushClient.registerPush(context, bundle.getString("MI_APP_ID"), bundle.getString("MI_APP_KEY"));
            }
        }

        Logger.setLogger(context, new MiPushLogger(this));
    }

    @Override
    public void onUnregister(Context context, int uid) {
        if (uid == currentType) {
            currentType = 0;
        }
    }

    @Override
    public void onRegister(Context context, int uid) {
        currentType = uid;
        String regId = MiPushClient.getRegId(context);
        if (!TextUtils.isEmpty(regId)) {
            RegisterHelper.register(context, uid, CHANNEL_TYPE, regId);
        }
    }
}
