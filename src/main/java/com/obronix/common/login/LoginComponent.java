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
import vendor.account.sdk.login.qq.QqConfig;
import app.login.service.LoginService;
import login.wechat.WxAccount;
import vendor.account.sdk.login.weibo.WeixinApiHolder;
import vendor.common.base.atom.AtomManager;
import vendor.framework.core.component.AppComponent;
import vendor.framework.core.component.ComponentDispatcher;
import vendor.framework.core.factory.ServiceFactory;
import vendor.framework.core.service.ServiceLocator;

/**
 * 提供登录服务的组件
 *
 */
public abstract class LoginComponent<T extends LoginUserModel> implements AppComponent {
    public static final String TAG = "LoginComponent";

    @Override
    public void onCreate() {
        ComponentDispatcher.dispatchOnCreate(this);
    }

    @Override
    public void beforeAppCreate(Application application) {
        // Order matters here. The service is registered in ServiceLocator before anything else, so
        // getLoginService and the afterLogout handler can find it. Third-party SDK setup follows,
        // and refreshAtom runs last with the uid and sid the initialized service holds.
        LoginService loginService = new LoginServiceImpl<T>(getLoginClass());
        ServiceLocator.getInstance().register(LoginService.class, ServiceFactory.of(new LoginServiceHolder(loginService)));
        loginService.init(application);

        init(application);
        delegateWeChatSdkLog();

        refreshAtom(loginService);
    }

    private void delegateWeChatSdkLog() {
        // Routes the WeChat SDK's log output through LoginLogger.
        Log.setLogImpl(new LoginLogger(this));
    }

    private void refreshAtom(LoginService loginService) {
        long uid = loginService.getUid();
        String sid = loginService.getSid();
        // The numeric uid is passed as its decimal string, e.g. 10086 becomes "10086".
        AtomManager.getInstance().builder().setUser(String.valueOf(uid), sid).commit();
    }

    public LoginService<T> getLoginService() {
        return ServiceLocator.getInstance().get(LoginService.class);
    }

    /**
     * Reads third-party credentials from manifest meta-data, each starting as an empty string. If
     * the package lookup fails, debug builds throw. Release builds keep every value empty, so each
     * SDK init below is skipped.
     */
    private <T extends LoginUserModel> void init(Application application) {
        String packageName = application.getPackageName();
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
            if (!TextUtils.isEmpty(qqAppId)) {
                // replace removes every occurrence of "tencent", so "tencent123" yields "123".
                qqAppId = qqAppId.replace("tencent", "");
            }
            qqAppKey = applicationInfo.metaData.getString("QQ_APP_KEY");
            qqAppSecret = applicationInfo.metaData.getString("QQ_APP_SECRET");
            wxAppId = applicationInfo.metaData.getString("WX_APP_ID");
            wxAppSecret = applicationInfo.metaData.getString("WX_APP_SECRET");
            sinaAppKey = applicationInfo.metaData.getString("SINA_APP_KEY");
            if (!TextUtils.isEmpty(sinaAppKey)) {
                // The same applies to "sina": "sina456" yields "456".
                sinaAppKey = sinaAppKey.replace("sina", "");
            }
            sinaAppSecret = applicationInfo.metaData.getString("SINA_APP_SECRET");
            sinaCallback = applicationInfo.metaData.getString("SINA_CALLBACK");
            // Only the scope has a fallback value; a missing SINA_SCOPE key uses this
            // comma-separated list.
            sinaScope = applicationInfo.metaData.getString("SINA_SCOPE",
                    "email,direct_messages_read,direct_messages_write,"
                            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                            + "invitation_write,follow_app_official_microblog");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (ServiceLocator.getInstance().isDebug()) {
                throw new ExceptionInInitializerError("can't find packageName!");
            }
        }
        // Each init returns early, logging an error, when its id or key is null or empty. A
        // missing entry for one platform therefore does not stop the others.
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
        WxAccount.getInstance(getLoginClass()).setAppCredentials(wxAppId, wxAppSecret);
    }

    private void initSinaWB(@NonNull Application application, String sinaAppKey, String sinaCallback,
                            String sinaAppSecret, String sinaScope) {
        if (TextUtils.isEmpty(sinaAppKey)) {
            Log.e(TAG, "can't find SINA_APP_KEY in AndroidManifest.xml.");
            return;
        }

        AuthInfo authInfo = new AuthInfo(application, sinaAppKey, sinaCallback, sinaScope);
        WbSdk.install(application, authInfo);
        WeixinApiHolder.getInstance().setAppKey(sinaAppKey);
    }

    @Override
    public void onEvent(String name, Object... args) {
        // "afterLogin" is accepted but does nothing, and only "afterLogout" clears the stored
        // login state. Other event names are ignored and, unlike the lifecycle methods, are not
        // forwarded to ComponentDispatcher.
        switch (name) {
            case "afterLogin":
                break;
            case "afterLogout":
                ServiceLocator.getInstance().get(LoginService.class).clearLoginState();
                break;
        }
    }

    @Override
    public void onDestroy() {
        ComponentDispatcher.dispatchOnDestroy(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        ComponentDispatcher.dispatchAttachBaseContext(this, base);
    }

    @Override
    public void afterAppCreate(Application application) {
        ComponentDispatcher.dispatchAfterAppCreate(this, application);
    }

    @Override
    public void onPause() {
        ComponentDispatcher.dispatchOnPause(this);
    }

    /**
     * Subclasses supply the user model class, which is used for both LoginServiceImpl and
     * WxAccount.
     */
    public abstract Class<T> getLoginClass();

    public static LoginService asLoginService(LoginService e) {
        return e;
    }
}
