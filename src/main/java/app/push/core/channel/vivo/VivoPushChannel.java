/*
 * Push channel for the vivo SDK. init starts the client only when manifest meta-data exists;
 * onRegister hands the client's registration id for a uid to RegisterHelper under channel type 10.
 */
package app.push.core.channel.vivo;

import android.content.Context;
import android.text.TextUtils;

import app.push.channel.PushChannel;
import app.push.core.util.MetaDataUtils;

import com.quavatro.ikpush.register.RegisterHelper;
import com.vivo.push.PushClient;

public class VivoPushChannel extends PushChannel {

    public static final int CHANNEL_TYPE = 10;

    /**
     * The uid last passed to onRegister; reset to 0 when that uid unregisters.
     */
    public static int currentType;

    @Override
    public void init(Context context) {
        // vivo 的 AppId 和 AppKey 配置在 meta-data 中
        if (MetaDataUtils.hasMetaData(context)) {
            PushClient.getInstance(context).initialize();
        }
    }

    @Override
    public void onUnregister(Context context, int uid) {
        // A uid other than the stored one leaves currentType as it is.
        if (uid == currentType) {
            currentType = 0;
        }
    }

    @Override
    public void onRegister(Context context, int uid) {
        currentType = uid;
        String regId = PushClient.getInstance(context).getRegId();
        // Without a registration id nothing is registered, but currentType still holds the uid.
        if (!TextUtils.isEmpty(regId)) {
            RegisterHelper.register(context, uid, CHANNEL_TYPE, regId);
        }
    }
}
