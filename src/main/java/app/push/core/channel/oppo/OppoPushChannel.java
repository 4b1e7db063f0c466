/*
 * Push channel for the Heytap SDK. init registers the app with the key and secret read from
 * manifest meta-data; onRegister then links a uid to the SDK's registration id through
 * RegisterHelper, under channel type 9.
 */
package app.push.core.channel.oppo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.push.channel.PushChannel;
import app.push.core.util.MetaDataUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.quavatro.ikpush.register.RegisterHelper;

public class OppoPushChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 9;

    /**
     * The uid last passed to onRegister; reset to 0 when that uid unregisters.
     */
    public static int currentType;

    @Override
    public void init(Context context) {
        // 从 meta-data 中读取OPPO推送的 AppKey 和 AppSecret
        Bundle bundle = MetaDataUtils.getMetaData(context);
        // With no readable meta-data the SDK is never initialised, so a later onRegister finds no
        // registration id and registers nothing.
        if (bundle != null) {
            HeytapPushManager.init(context, false);
            HeytapPushManager.register(context, bundle.getString("OPPO_APP_KEY"), bundle.getString("OPPO_APP_SECRET"), null);
        }
    }

    @Override
    public void onUnregister(Context context, int uid) {
        // Only the uid currently stored is cleared; unregistering any other uid leaves currentType
        // unchanged.
        if (uid == currentType) {
            currentType = 0;
        }
    }

    @Override
    public void onRegister(Context context, int uid) {
        currentType = uid;
        String regId = HeytapPushManager.getRegisterID();
        // currentType is already set at this point even when the id is null or empty and
        // registration is skipped.
        if (!TextUtils.isEmpty(regId)) {
            RegisterHelper.register(context, uid, CHANNEL_TYPE, regId);
        }
    }
}
