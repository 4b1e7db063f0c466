/*
 * Sets up login when the app starts. It builds a LoginServiceImpl for the subclass's user model,
 * registers it in ServiceRegistry and initializes it. It then reads QQ, WeChat and Sina Weibo
 * credentials from the manifest meta-data and configures each SDK whose key is present. WeChat SDK
 * logging is then routed to LoginLogger, and the service's uid and sid are written to AtomManager.
 * Subclasses supply the model class through getLoginClass, other code reaches the service through
 * the registry, and an "afterLogout" event clears its login state.
 */
package com.obronix.common.login;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.utils.Log;

import app.login2.LoginLogger;
import app.login2.LoginServiceHolder;
import app.login.impl.LoginServiceImpl;
import app.login.model.LoginUserModel;
import app.sdk.core.login.qq.QqConfig;
import app.login.service.LoginService;
import login.wechat.WxAccount;
import app.sdk.core.login.weixin.WeixinApiHolder;
import base.atom.AtomManager;
import com.wellara.core.component.Component;
import service.registry.ServiceProvider;
import service.registry.ServiceRegistry;
import app.serviceinfo.AppContextHolder;

/**
 * 提供登录服务的组件
 *
 */
public abstract class LoginComponent<T extends LoginUserModel> implements Component {
    public static final String TAG = "LoginComponent";

    @Override
    public void onCreate() {
        Component.super.onCreate();
    }

    @Override
    public void beforeAppCreate(Application application) {
        // Order matters here. The service is registered in ServiceRegistry before anything else, so
        // getLoginService and the afterLogout handler can find it. Third-party SDK setup follows,
        // and refreshAtom runs last with the uid and sid the initialized service holds.
        LoginService loginService = new LoginServiceImpl<T>(getLoginClass());
        ServiceRegistry.getInstance().register(LoginService.class, ServiceProvider.of(new LoginServiceHolder(loginService)));
        loginService.init(application);

        init(application);
        // The Log.e calls inside init go through this same WeChat SDK Log class but run before
        // LoginLogger is installed here, so they use its previous implementation.
        delegateWeChatSdkLog();

        refreshAtom(loginService);
    }

    private void delegateWeChatSdkLog() {
        Log.setLogImpl(new LoginLogger(this));
    }

    private void refreshAtom(LoginService loginService) {
        long uid = loginService.getUid();
        String sid = loginService.getSid();
        // uid is stored as its decimal string, so 42 becomes "42", and it is written together with
        // sid in one edit that apply commits.
        AtomManager.getInstance().edit().setUser(String.valueOf(uid), sid).apply();
    }

    /**
     * Looks up the key that beforeAppCreate registers, so calls made before beforeAppCreate cannot
     * rely on finding the service.
     */
    public LoginService<T> getLoginService() {
        return ServiceRegistry.getInstance().get(LoginService.class);
    }

    private <T extends LoginUserModel> void init(Application application) {
        String packageName = application.getPackageName();
        // The empty defaults matter: if the package lookup fails outside debug builds, every value
        // stays empty, and each init method below logs an error and skips its SDK.
        String qqAppId = "";
        String qqAppKey = "";
        String qqAppSecret = "";
        String wxAppId = "";
        String wxAppSecret = "";
        String sinaAppKey = "";
        String sinaAppSecret = "";
        String sinaCallback = "";
        String sinaScope = "";
        try {
            ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_META_DATA);
            qqAppId = applicationInfo.metaData.getString("QQ_APP_ID");
            // Every occurrence of "tencent" is removed, so "tencent123" becomes "123"; a missing
            // key gives null, which isEmpty also catches.
            if (!TextUtils.isEmpty(qqAppId)) {
                qqAppId = qqAppId.replace("tencent", "");
            }
            qqAppKey = applicationInfo.metaData.getString("QQ_APP_KEY");
            qqAppSecret = applicationInfo.metaData.getString("QQ_APP_SECRET");
            wxAppId = applicationInfo.metaData.getString("WX_APP_ID");
            wxAppSecret = applicationInfo.metaData.getString("WX_APP_SECRET");
            sinaAppKey = applicationInfo.metaData.getString("SINA_APP_KEY");
            if (!TextUtils.isEmpty(sinaAppKey)) {
                sinaAppKey = sinaAppKey.replace("sina", "");
            }
            sinaAppSecret = applicationInfo.metaData.getString("SINA_APP_SECRET");
            sinaCallback = applicationInfo.metaData.getString("SINA_CALLBACK");
            // This default scope string is used only when SINA_SCOPE is absent from the meta-data.
            sinaScope = applicationInfo.metaData.getString("SINA_SCOPE",
                    "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "invitation_write,follow_app_official_microblog");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Debug builds fail fast with an error, while release builds continue with the empty
            // values.
            if (AppContextHolder.isDebug()) {
                throw new ExceptionInInitializerError("can't find packageName!");
            }
        }
        // Each init checks only its id or key; secrets, callback and scope are passed on even if
        // they are null or empty.
        initQQ(qqAppId, qqAppKey, qqAppSecret);
        initWeChat(wxAppId, wxAppSecret);
        initSinaWB(application, sinaAppKey, sinaCallback, sinaAppSecret, sinaScope);
    }

    private void initQQ(String qqAppId, String qqAppKey, String qqAppSecret) {
        if (TextUtils.isEmpty(qqAppId)) {
            Log.e(TAG, "can't find QQ_APP_ID in AndroidManifest.xml.");
            return;
        }
        QqConfig.getInstance().setAppCredentials(qqAppId, qqAppKey, qqAppSecret);
    }

    private void initWeChat(String wxAppId, String wxAppSecret) {
        if (TextUtils.isEmpty(wxAppId)) {
            Log.e(TAG, "can't find WX_APP_ID in AndroidManifest.xml.");
            return;
        }
        // The WxAccount instance is chosen by the same getLoginClass value that was used for
        // LoginServiceImpl.
        WxAccount.getInstance(getLoginClass()).setAppCredentials(wxAppId, wxAppSecret);
    }

    private void initSinaWB(@NonNull Application application, String sinaAppKey, String sinaCallback,
                            String sinaAppSecret, String sinaScope) {
        if (TextUtils.isEmpty(sinaAppKey)) {
            Log.e(TAG, "can't find SINA_APP_KEY in AndroidManifest.xml.");
            return;
        }

        // Reached only with a non-empty key; AuthInfo bundles the key, callback and scope that
        // WbSdk.install receives next.
        AuthInfo authInfo = new AuthInfo(application, sinaAppKey, sinaCallback, sinaScope);
        WbSdk.install(application, authInfo);
        WeixinApiHolder.getInstance().setAppKey(sinaAppKey);
    }

    @Override
    public void onEvent(String name, Object... args) {
        // "afterLogin" is accepted but does nothing, and only "afterLogout" clears the stored
        // login state. Other event names are ignored and, unlike the lifecycle methods, are not
        // forwarded to the Component defaults.
        switch (name) {
            case "afterLogin":
                break;
            case "afterLogout":
                // Relies on the registration made in beforeAppCreate.
                ServiceRegistry.getInstance().get(LoginService.class).clearLoginState();
                break;
        }
    }

    @Override
    public void onDestroy() {
        Component.super.onDestroy();
    }

    @Override
    public void attachBaseContext(Context base) {
        Component.super.attachBaseContext(base);
    }

    @Override
    public void afterAppCreate(Application application) {
        Component.super.afterAppCreate(application);
    }

    @Override
    public void onPause() {
        Component.super.onPause();
    }

    /**
     * Called twice during beforeAppCreate, once for the service and once for WxAccount, so it
     * should return the same class each time.
     */
    public abstract Class<T> getLoginClass();

    /**
     * Returns its argument unchanged, with no check or conversion.
     */
    public static LoginService asLoginService(LoginService e) {
        return e;
    }
}
