/*
 * A Robolectric shadow of WXAPIFactory that returns a dynamic proxy in place of the SDK's API
 * object. Requests passed to sendReq are appended to the static sent list and reported as sent.
 * The installed and register checks answer true, and the supported API level is Integer.MAX_VALUE,
 * so any version check passes. Any other method returns false if its return type is boolean, and
 * null otherwise.
 */
package app.share.wx;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A phone with WeChat installed, for the tests that need one: the SDK's API object answers that
 * WeChat is there and keeps the requests the app hands it.
 */
@Implements(WXAPIFactory.class)
public class WeChatSupport {
    /**
     * Shared by every proxy the factory creates; tests empty it themselves.
     */
    public static final List<BaseReq> sent = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId) {
        // Delegates so both overloads give the same proxy.
        return createWXAPI(context, appId, false);
    }

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "sendReq":
                    sent.add((BaseReq) args[0]);
                    return true;
                case "isWXAppInstalled":
                case "registerApp":
                    return true;
                case "getWXAppSupportAPI":
                    return Integer.MAX_VALUE;
                default:
                    return method.getReturnType() == boolean.class ? false : null;
            }
        });
    }
}
