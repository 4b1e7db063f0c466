/*
 * Implements LoginService mostly by delegation. User and session state go to the LoginManager
 * bound to modelClass, and phone and SMS requests go to the PhoneLoginManager singleton. Weixin,
 * QQ and the WxAccountProxy path run through one LoginFlow held in loginFlow. Asking for a
 * different flow type stops the current flow and creates a new one, while repeating the same type
 * reuses it. Some login entry points call logout() first and others do not. QQ results come back
 * later through dispatchActivityResult via the stored qqListener. Each report method builds a
 * tracking object that trackEvent sends only if its class carries @TrackEvent.
 */
package app.login.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.ingkee.autotrack.AutoTrackManager;
import com.quavatro.ingkee.tracker.model.LogType;
import com.obronix.common.login.api.PhoneBindInfoModel;
import com.obronix.common.login.api.SessionCheckRespondModel;
import com.obronix.common.track.TrackLoginAuthPhone;
import com.obronix.common.track.TrackLoginAuthThird;
import com.obronix.common.track.TrackLoginClick;
import com.obronix.common.track.TrackLoginOpen;
import com.obronix.common.track.TrackLoginResult;

import vendor.common.base.log.Logger;
import app.track.TrackEvent;
import app.serviceinfo.AppContextHolder;
import app.login.manager.LoginManager;
import app.login.model.LoginUserModel;
import app.login.phone.PhoneLoginManager;
import app.sdk.core.login.qq.QqAuthListener;
import app.sdk.core.login.qq.QqConfig;
import app.sdk.core.login.qq.QqLoginFlow;
import app.login.service.LoginCallback;
import app.login.service.LoginFlow;
import app.login.service.LoginService;
import login.wechat.WxAccount;
import login.wechat.WxAccountProxy;
import app.sdk.core.login.weixin.WeixinApiHolder;
import app.sdk.core.login.weixin.WeixinLoginFlow;
import app.social.qq.QqResultDispatcher;

public class LoginServiceImpl<T extends LoginUserModel> implements LoginService<T> {

    public static final String TAG = "LoginServiceImpl";

    /**
     * Type token for the user model. It is passed on to LoginManager, WxAccount, WxAccountProxy,
     * WeixinLoginFlow and QqAuthListener so each works with the same T.
     */
    public Class<T> modelClass;
    public LoginManager userManager;
    /**
     * Holds at most one active flow. It is replaced only when a caller asks for a different flow
     * class, and the old one is stopped first.
     */
    public LoginFlow loginFlow;
    /**
     * Written by loginByQQ and read by dispatchActivityResult. While it is null, QQ activity
     * results are dropped.
     */
    public QqAuthListener qqListener;

    public LoginServiceImpl(Class<T> modelClass) {
        this.modelClass = modelClass;
        userManager = LoginManager.getInstance(modelClass);
    }

    @Override
    public void init(Context appContext) {
        // Stores the application context in the shared AppContextHolder rather than in this
        // instance.
        AppContextHolder.setAppContext(appContext);
    }

    @Override
    public String getSid() {
        return userManager.getSid();
    }

    @Override
    public void registerAccount(String newPhone, String newSmsCode, String type,
                                long timestamp, LoginCallback<String, String> loginCallback) {
        // Forwards all arguments unchanged to verifyOldPhone.
        PhoneLoginManager.getInstance().verifyOldPhone(newPhone, newSmsCode, type, timestamp, loginCallback);
    }

    @Override
    public void refreshSession() {
        // Only clears the cached user through LoginManager; this method makes no request itself.
        userManager.clearUser();
    }

    @Override
    public void clearLoginState() {
        // The current flow is stopped but kept in loginFlow, so a later login of the same type
        // reuses that instance. QQ config and the Weixin account and API holders are reset as
        // well.
        if (loginFlow != null) loginFlow.stop();
        QqConfig.getInstance().reset();
        WxAccount.getInstance(modelClass).release();
        WeixinApiHolder.getInstance().release();
    }

    @Override
    public long getUid() {
        return userManager.getUid();
    }

    @Override
    public void logout() {
        userManager.logout();
    }

    @Override
    public void setUserModel(T userModel) {
        userManager.saveUser(userModel);
    }

    @Override
    public void loginByPassword(String phone, String smsCode, LoginCallback<String, String> callback) {
        PhoneLoginManager.getInstance().requestLoginCode(phone, smsCode, callback);
    }

    @Override
    public void checkSession(final LoginCallback<SessionCheckRespondModel, String> callback) {
        // The session checked is the sid currently held by userManager.
        PhoneLoginManager.getInstance().checkSession(getSid(), callback);
    }

    @Override
    public T getUserModel() {
        // Unchecked cast. It holds only if the user stored in LoginManager was created as T, for
        // example through setUserModel or a login that used modelClass.
        return (T) userManager.getCurrentUser();
    }

    @Override
    public boolean isLoggedIn() {
        return userManager.isLogin();
    }

    @Override
    public void verifyPhoneCode(String phone, String smsCode, long timestamp,
                                LoginCallback<String, String> callback) {
        PhoneLoginManager.getInstance().requestOldPhoneRebindCode(phone, smsCode, timestamp, callback);
    }

    @Override
    public void reportLoginOpen() {
        TrackLoginOpen loginOpen = new TrackLoginOpen();
        trackEvent(loginOpen);
    }

    @Override
    public void queryPhoneBindInfo(LoginCallback<PhoneBindInfoModel, String> callback) {
        PhoneLoginManager.getInstance().queryPhoneBindInfo(callback);
    }

    @Override
    public void loginByAccount(String phone, String sid, String authCode, LoginCallback<T, String> callback) {
        // Clears any previous user before the new login result is written.
        logout();

        // modelClass travels with the callback, whose success type is T.
        PhoneLoginManager.getInstance().login(phone, sid, authCode, callback, modelClass);
    }

    @Override
    public void loginByOpenId(String platformType, String openId, String token, long expire, LoginCallback<String, String> callback) {
        PhoneLoginManager.getInstance().verifyBindCode(platformType, openId, token, expire, callback);
    }

    @Override
    public void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // With no pending QQ login, for example when loginByQQ returned early on an empty app id,
        // the result is ignored.
        if (qqListener == null) return;
        QqResultDispatcher.dispatch(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void bindPhone(String phone, String smsCode, LoginCallback<String, String> callback) {
        PhoneLoginManager.getInstance().requestBindCode(phone, smsCode, callback);
    }

    @Override
    public void requestPhoneSms(String phone, String smsCode, long timestamp, LoginCallback<String, String> callback) {
        PhoneLoginManager.getInstance().requestNewPhoneRebindCode(phone, smsCode, timestamp, callback);
    }

    @Override
    public void loginByThirdParty(String platformType, String openId, String token, long timestamp, LoginCallback<String, String> callback) {
        // Forwards to verifyNewPhone with the arguments in their given order.
        PhoneLoginManager.getInstance().verifyNewPhone(platformType, openId, token, timestamp, callback);
    }

    @Override
    public void loginFromBundle(Bundle extras, LoginCallback<T, String> callback) {
        // Logs out first. resumeLoginFromBundle, by contrast, keeps the current user and binds
        // WeChat instead.
        logout();

        WxAccount<T> wxAccount = WxAccount.getInstance(modelClass);
        wxAccount.loginWithWeChat(extras, callback);
    }

    @Override
    public void loginByPhone(LoginCallback<String, String> callback) {
        // Unlike loginByPhoneCode, this path does not log out before starting.
        if (!(loginFlow instanceof WxAccountProxy)) {
            if (loginFlow != null) loginFlow.stop();
            loginFlow = new WxAccountProxy<>(modelClass);
        }

        // Raw cast, because the check above guarantees loginFlow is a WxAccountProxy here.
        WxAccountProxy proxy = (WxAccountProxy) loginFlow;
        proxy.login(callback);
    }

    @Override
    public void loginByWeixin(Activity activity, LoginCallback<T, String> callback) {
        logout();

        // Two Weixin logins in a row share one WeixinLoginFlow. Switching from QQ stops the
        // QqLoginFlow before creating this one.
        if (!(loginFlow instanceof WeixinLoginFlow)) {
            if (loginFlow != null) loginFlow.stop();
            loginFlow = new WeixinLoginFlow<T>(modelClass);
        }

        WeixinLoginFlow<T> weixinLoginFlow = (WeixinLoginFlow<T>) loginFlow;
        weixinLoginFlow.login(activity, callback);
    }

    @Override
    public void loginByPhoneCode(final LoginCallback<String, String> callback) {
        logout();

        if (!(loginFlow instanceof WxAccountProxy)) {
            if (loginFlow != null) loginFlow.stop();
            loginFlow = new WxAccountProxy<>(modelClass);
        }

        WxAccountProxy proxy = (WxAccountProxy) loginFlow;
        proxy.login(callback);
    }

    @Override
    public void loginByQQ(Activity activity, final LoginCallback<T, String> callback) {
        logout();

        if (!(loginFlow instanceof QqLoginFlow)) {
            if (loginFlow != null) loginFlow.stop();
            loginFlow = new QqLoginFlow();
        }

        // The listener is built on every call, so the result goes to the latest callback.
        qqListener = null;
        // The listener was cleared first, so an empty app id leaves no stale listener behind. On
        // this path the callback is never invoked; the only trace is a log line.
        String appId = QqConfig.getInstance().getAppId();
        if (TextUtils.isEmpty(appId)) {
            Log.e(TAG, "loginByQQ: QQ_APP_ID为空");
            return;
        }
        qqListener = new QqAuthListener<>(callback, appId, modelClass);

        QqLoginFlow qqLoginFlow = (QqLoginFlow) loginFlow;
        // The same listener instance is kept in qqListener so dispatchActivityResult can deliver
        // the result later.
        qqLoginFlow.login(activity, qqListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards Weixin activity results. QQ results take the separate dispatchActivityResult
        // path.
        WeixinApiHolder.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void reportLoginClick(String platFormType) {
        TrackLoginClick loginClick = new TrackLoginClick();
        loginClick.platform = platFormType;
        trackEvent(loginClick);
    }

    @Override
    public void resumeLoginFromBundle(Bundle extras, LoginCallback<T, String> callback) {
        WxAccount<T> wxAccount = WxAccount.getInstance(modelClass);
        // Uses bindWeChat without logging out, so the current user stays in place.
        wxAccount.bindWeChat(extras, callback);
    }

    @Override
    public void reportThirdAuthError(String domain, int retCode, String message) {
        TrackLoginAuthThird trackLoginAuthThird = new TrackLoginAuthThird();
        trackLoginAuthThird.platform = domain;
        // Error codes are sent as strings, so a retCode of -1 becomes "-1".
        trackLoginAuthThird.errcode = String.valueOf(retCode);
        trackLoginAuthThird.errmsg = message;
        trackEvent(trackLoginAuthThird);
    }

    @Override
    public void reportPhoneAuthError(int retCode, String message) {
        TrackLoginAuthPhone trackLoginAuthPhone = new TrackLoginAuthPhone();
        trackLoginAuthPhone.errcode = String.valueOf(retCode);
        trackLoginAuthPhone.errmsg = message;
        trackEvent(trackLoginAuthPhone);
    }

    private void trackEvent(@NonNull Object trackEvent) {
        // Only objects whose class carries @TrackEvent are sent. md_eid becomes the event id and
        // md_etype is mapped through LogType.getName.
        if (trackEvent.getClass().isAnnotationPresent(TrackEvent.class)) {
            TrackEvent te = trackEvent.getClass().getAnnotation(TrackEvent.class);
            // Guards against getAnnotation returning null even after isAnnotationPresent.
            if (te != null) {
                AutoTrackManager.getInstance().sendTrackData(trackEvent, te.md_eid(), LogType.getName(te.md_etype()));
                return;
            }
        }
        // Unannotated objects are not sent; an error is logged instead.
        Logger.logError("对象没有标注@Track, 不能作为埋点发送");
    }

    @Override
    public void reportLoginResult(String platformType, int errCode, String errMsg) {
        TrackLoginResult loginResult = new TrackLoginResult();
        loginResult.platform = platformType;
        loginResult.errcode = String.valueOf(errCode);
        loginResult.errmsg = errMsg;
        trackEvent(loginResult);
    }
}
