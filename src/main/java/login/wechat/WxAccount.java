/*
 * Drives WeChat sign-in and account binding through the WeChat open SDK and one shared instance.
 * login() sends an authorization request tagged with a fresh random state. The result bundle
 * WeChat returns must then go to loginWithWeChat, bindWeChat or requestAccessToken, and each of
 * these first checks that state. loginWithWeChat and bindWeChat send the authorization code to the
 * app server, and WxUserCallback or WxLoginCallback report the outcome through the stored
 * loginCallback or bindCallback. requestAccessToken instead exchanges the code with WeChat's OAuth
 * endpoints, running AccessTokenTask and then UnionIdTask with this object as listener.
 * setAppCredentials must run before login.
 */
package login.wechat;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.ingkee.base.utils.rx.RxExecutors;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.login.R;
import com.obronix.common.login.manager.LoginNetManager;
import com.obronix.common.login.we_chat.bean.AccessTokenBean;
import com.obronix.common.login.we_chat.bean.WxUserInfo;
import com.obronix.common.network.api.RspNvwaDefault;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;
import app.login.service.LoginService;

import service.registry.ServiceRegistry;
import app.base.utils.net.config.flags.NetConfig;
import vendor.common.base.log.Logger;
import app.serviceinfo.AppContextHolder;

import login.wechat.callback.RequestJsonListener;
import login.wechat.request.AccessTokenTask;
import login.wechat.request.UnionIdTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.UUID;

/**
 * 微信登录
 */

public class WxAccount<T extends LoginUserModel> implements RequestJsonListener {

    public static final String TAG = "WXAccount";

    public static final String LOGIN_CODE_ACTION = "get_wx_login_code";

    /**
     * Shared object returned by getInstance; the entity class of the first call is the one kept,
     * since later calls return this object unchanged.
     */
    public static WxAccount instance;

    /**
     * Set by loginWithWeChat and read by deliverLogin when the async server or task callbacks
     * finish; each new call replaces it, so only the latest caller hears the result.
     */
    public LoginCallback<T, String> loginCallback;
    /**
     * Bind counterpart of loginCallback: set by bindWeChat, read by deliverBind.
     */
    public LoginCallback<T, String> bindCallback;

    /**
     * Tags handed to each request task and echoed back to onJsonResult and onError to tell the
     * token step from the user-info step.
     */
    public final int TYPE_ACCESS_TOKEN = 0;
    public final int TYPE_USER_INFO = 1;

    /**
     * appId feeds SDK creation, registerApp, the server calls and the token URL; appSecret is read
     * only when requestAccessToken builds the token URL.
     */
    public String appId;
    public String appSecret;

    /**
     * Created lazily by ensureApi and cleared by release, so the next ensureApi builds a fresh
     * one.
     */
    public IWXAPI wxApi;

    /**
     * Filled only on the requestAccessToken path: the token fields below are cached at the token
     * step and copied into userInfo at the user-info step.
     */
    public WxUserInfo userInfo = null;
    public Class<T> entityClass;
    public String accessToken = null;
    public String refreshToken = null;
    public long expiresIn = 0;
    public String openId = "";

    /**
     * Random state of the latest login() request; while it is still null, isExpectedState rejects
     * every result bundle.
     */
    private String authState = null;

    /**
     * Double-checked locking on the class so that concurrent first calls create a single object.
     */
    public static <T extends LoginUserModel> WxAccount<T> getInstance(Class<T> entityClass) {
        if (instance == null) {
            synchronized (WxAccount.class) {
                if (instance == null) {
                    instance = new WxAccount<>(entityClass);
                }
            }
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Sets the credentials and tries to create wxApi; an existing wxApi is kept, so the SDK handle
     * stays tied to the appId it was made with until release.
     */
    public void setAppCredentials(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        ensureApi();
    }

    public WxAccount(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * Returns false and logs when appId is empty, leaving wxApi untouched; otherwise makes sure
     * wxApi exists, using the application context, and returns true.
     */
    private boolean ensureApi() {
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "微信APP_ID为空");
            return false;
        }

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getAppContext(), appId, false);
        }

        return true;
    }

    /**
     * Compares the state inside the SendAuth response with the one login() stored; a null bundle,
     * no earlier login, or a bundle answering an older request all give false.
     */
    private boolean isExpectedState(Bundle wx_result_bundle) {
        String expected = authState;
        if (TextUtils.isEmpty(expected) || wx_result_bundle == null) {
            return false;
        }
        String returned = new SendAuth.Resp(wx_result_bundle).state;
        return expected.equals(returned);
    }

    /**
     * Reached from login only after ensureApi has succeeded, so wxApi is set here.
     */
    private boolean isWxInstalled() {
        ensureApi();

        return wxApi.isWXAppInstalled();
    }

    /**
     * Does nothing without a loginCallback; on success result is cast to T, and on failure it must
     * be the String message.
     */
    private void deliverLogin(boolean ret, int error, Object result) {
        if (loginCallback == null) {
            return;
        }

        if (ret) {
            loginCallback.onSuccess("weixin", (T) result);
        } else {
            loginCallback.onFail("weixin",error, (String) result);
        }
    }

    /**
     * WxAccountProxy.stop calls this; a later login recreates the handle through ensureApi.
     */
    public void release() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
    }

    /**
     * 手机上微信帐号登录
     */
    public void login(LoginCallback<String, String> baseCallback) {
        // This path only reports to LoginService; baseCallback is not called.
        if (!ensureApi()) { //微信SDK初始化失败，登录失败。
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportThirdAuthError("weixin", -1,"WX_APP_ID is empty");
            return;
        }

        if (!isWxInstalled()) { //检测是否安装微信,没安装回调失败
            if (baseCallback != null) {
                baseCallback.onFail("weixin", -1,"未安装微信");
            }
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportThirdAuthError("weixin",-1, "未安装微信");
            return;
        }

        //微信注册
        wxApi.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A new state per request means a bundle left over from a previous request fails
        // isExpectedState in the result handlers.
        authState = UUID.randomUUID().toString();
        req.state = authState;
        // When the SDK refuses to send the request, the failure is only logged and no callback is
        // made.
        boolean isFlag = wxApi.sendReq(req);
        if (!isFlag) {
            Logger.error("wxRegister:" + AppContextHolder.getAppContext().getString(R.string.login_goto_checkwx));
        }
    }

    /**
     * Handles each server response of loginWithWeChat and reports through deliverLogin.
     */
    public Action1<RspNvwaDefault<T>> unionIdCallback = new WxUserCallback(this);

    /**
     * 微信表示层回调
     */
    public void loginWithWeChat(Bundle wx_result_bundle, final LoginCallback<T, String> baseCallback) {
        // A null bundle is reported and the method returns before loginCallback is stored, so
        // baseCallback is not invoked.
        if (wx_result_bundle == null) {
            LoginService loginService = ServiceRegistry.getInstance().get(LoginService.class);
            loginService.reportThirdAuthError("weixin",-1, "wx_result_bundle == null");

            return;
        }
        // Stored before the state check so that a mismatch still reaches this caller through
        // deliverLogin.
        this.loginCallback = baseCallback;
        if (!isExpectedState(wx_result_bundle)) {
            ServiceRegistry.getInstance().get(LoginService.class)
                    .reportThirdAuthError("weixin", -1, "state mismatch");
            deliverLogin(false, -1, AppContextHolder.getAppContext().getString(R.string.login_wxauth_failure));
            return;
        }
        final String auth_code = wx_result_bundle.getString("_wxapi_sendauth_resp_token");

        // Because doOnNext comes before observeOn, unionIdCallback, and with it the caller's
        // callback, runs on the thread LoginNetManager emits on; only the DefaultSubscriber is
        // moved to the main thread.
        LoginNetManager.loginByThirdParty("weixin", appId, "", auth_code, "", null, this.entityClass)
                .doOnNext(unionIdCallback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber("[Login] - loginWithWeChat"));
    }

    /**
     * Null until the user-info step of requestAccessToken completes; WxUserCallback passes it to
     * the stats reporter.
     */
    public WxUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 请求用户授权，生成access token
     */
    public void requestAccessToken(Bundle wx_result_bundle) {
        // A rejected state goes to whatever loginCallback the last loginWithWeChat stored,
        // possibly none.
        if (!isExpectedState(wx_result_bundle)) {
            deliverLogin(false, -1, AppContextHolder.getAppContext().getString(R.string.login_wxauth_failure));
            return;
        }
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + appId + "&secret=" + appSecret
                + "&code=" + wx_result_bundle.getString("_wxapi_sendauth_resp_token") + "&grant_type=authorization_code";
        AccessTokenTask accessTokenTask = new AccessTokenTask(TYPE_ACCESS_TOKEN);
        accessTokenTask.setOnRequestJsonListener(this);
        // With NetConfig.useThreadPool the task runs on RxExecutors.Io, otherwise on AsyncTask's
        // default executor; an exception while starting is only printed, and no callback follows.
        try {
            if (NetConfig.useThreadPool) { //使用线程池处理接口请求
                accessTokenTask.executeOnExecutor(RxExecutors.Io, url);
            } else {
                accessTokenTask.execute(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(int requestType) {

    }

    @Override
    public void onJsonResult(Object result, int requestType) {
        // Both request tasks call back here on the main thread, and requestType tells which step
        // finished.
        switch (requestType) {
            case TYPE_ACCESS_TOKEN:
                AccessTokenBean accessTokenBean = (AccessTokenBean) result;
                // Token fields are cached before the error check, so a failed response still
                // overwrites earlier values with the parsed defaults.
                openId = accessTokenBean.openid;
                accessToken = accessTokenBean.access_token;
                refreshToken = accessTokenBean.refresh_token;
                expiresIn = accessTokenBean.expires_in;
                // The task parses a missing errcode as an empty string, so only a response
                // carrying errcode fails; otherwise the user-info request is chained with the new
                // token and openid.
                if (TextUtils.isEmpty(accessTokenBean.errcode)) {
                    String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
                            + accessTokenBean.access_token + "&openid=" + accessTokenBean.openid;
                    UnionIdTask unionIdTask = new UnionIdTask(TYPE_USER_INFO);
                    unionIdTask.setOnRequestJsonListener(this);
                    if (NetConfig.useThreadPool) { //使用线程池处理接口请求
                        unionIdTask.executeOnExecutor(RxExecutors.Io, url);
                    } else {
                        unionIdTask.execute(url);
                    }
                } else {
                    deliverLogin(false, -1, AppContextHolder.getAppContext().getString(R.string.login_wxauth_failure));
                }
                break;
            case TYPE_USER_INFO:
                // The openid from the token step replaces the one parsed from the user-info
                // response, and the cached token fields are attached, so userInfo holds the data
                // of both steps.
                userInfo = (WxUserInfo) result;
                userInfo.openid = openId;
                userInfo.access_token = accessToken;
                userInfo.expires_in = expiresIn;
                userInfo.refresh_token = refreshToken;

                onUserInfoParsed(userInfo);
                break;
        }
    }

    private void onUserInfoParsed(WxUserInfo userInfo) {

    }

    @Override
    public void onError(int requestType) {
        switch (requestType) {
            case TYPE_ACCESS_TOKEN:
            case TYPE_USER_INFO:
                deliverLogin(false, -1, AppContextHolder.getAppContext().getString(R.string.login_request_wx_unionid_failure));
                break;
        }
    }

    /**
     * 微信绑定
     *
     * @param bindCallback
     *            绑定后的回调
     */
    public void bindWeChat(Bundle wx_result_bundle, LoginCallback<T, String> bindCallback) {
        // Stored first so that both a state failure and the later server result reach this caller;
        // a null bundle fails isExpectedState and is reported the same way.
        this.bindCallback = bindCallback;
        if (!isExpectedState(wx_result_bundle)) {
            deliverBind(false, -1, AppContextHolder.getAppContext().getString(R.string.login_wxauth_failure));
            return;
        }
        final String auth_code = wx_result_bundle.getString("_wxapi_sendauth_resp_token");

        // Threading matches loginWithWeChat: loginResultCallback runs before the switch to the
        // main thread and reports through deliverBind.
        LoginNetManager.bindThirdParty("weixin", appId, "", auth_code, "", this.entityClass, null)
                .doOnNext(loginResultCallback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber("[Login] - loginWithWeChat"));
    }

    /**
     * This handler serves bindWeChat and reports through deliverBind.
     */
    public Action1<RspNvwaDefault<T>> loginResultCallback = new WxLoginCallback(this);

    private void deliverBind(boolean ret, int error, Object result) {
        if (bindCallback == null) {
            return;
        }

        if (ret) {
            bindCallback.onSuccess("weixin", (T) result);
        } else {
            bindCallback.onFail("weixin",error, (String) result);
        }
    }

    /**
     * Static bridges that let the callback classes reach private members of an account passed as a
     * raw type.
     */
    public static WxUserInfo getUserInfoOf(WxAccount account) {
        return account.getUserInfo();
    }

    public static void deliverLoginResult(WxAccount account, boolean success, int code, Object msg) {
        account.deliverLogin(success, code, msg);
    }

    public static Class getEntityClassOf(WxAccount account) {
        return account.entityClass;
    }

    public static void deliverBindResult(WxAccount account, boolean success, int code, Object msg) {
        account.deliverBind(success, code, msg);
    }
}
