/*
 * Contract for login. It covers storing and reading the user model, session checks, account,
 * Weixin, QQ and phone based login, phone binding and SMS steps, activity result forwarding and
 * tracking reports. Results arrive asynchronously through LoginCallback, whose first type
 * parameter is either the user model T or a String. LoginServiceImpl backs each method by
 * delegating to manager singletons and LoginFlow objects.
 */
package app.login.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.obronix.common.login.api.PhoneBindInfoModel;
import com.obronix.common.login.api.SessionCheckRespondModel;

/**
 * 登录服务.
 */
public interface LoginService<T> {

    void init(Context appContext);

    /**
     * In LoginServiceImpl this saves the model through LoginManager, so getUserModel, getUid and
     * getSid read from the same store.
     */
    void setUserModel(T userModel);

    T getUserModel();

    void clearLoginState();

    void checkSession(LoginCallback<SessionCheckRespondModel, String> callback);

    /**
     * In LoginServiceImpl this only clears the cached user and does not contact a server.
     */
    void refreshSession();

    //////////////////// 常用方法 ////////////////////

    boolean isLoggedIn();

    long getUid();

    String getSid();

    void logout();

    //////////////////// 账号 ////////////////////

    void loginByAccount(String region, String username, String password, LoginCallback<T, String> callback);

    void loginByOpenId(String platformType, String openId, String token, long expire, LoginCallback<String, String> callback);

    //////////////////// 微信 ////////////////////

    void loginByWeixin(Activity activity, LoginCallback<T, String> callback);

    /**
     * Starts a WeChat login from the extras Bundle. LoginServiceImpl logs out first.
     */
    void loginFromBundle(Bundle bundle, LoginCallback<T, String> callback);

    /**
     * Continues from a Bundle by binding WeChat. LoginServiceImpl keeps the current user here.
     */
    void resumeLoginFromBundle(Bundle bundle, LoginCallback<T, String> callback);

    //////////////////// QQ ////////////////////

    void loginByQQ(Activity activity, LoginCallback<T, String> callback);

    //////////////////// 手机号 ////////////////////

    void loginByPhoneCode(LoginCallback<String, String> callback);

    /**
     * Same flow as loginByPhoneCode in LoginServiceImpl, except that no logout happens first.
     */
    void loginByPhone(LoginCallback<String, String> callback);

    void loginByPassword(String countryCode, String phone, LoginCallback<String, String> callback);

    void queryPhoneBindInfo(LoginCallback<PhoneBindInfoModel, String> callback);

    void bindPhone(String countryCode, String phone, LoginCallback<String, String> callback);

    void verifyPhoneCode(String countryCode, String phone, long requestId, LoginCallback<String, String> callback);

    void requestPhoneSms(String countryCode, String phone, long requestId, LoginCallback<String, String> callback);

    void loginByThirdParty(String platform, String openId, String accessToken, long expiration, LoginCallback<String, String> callback);

    void registerAccount(String phone, String newSmsCode, String type, long timestamp, LoginCallback<String, String> loginCallback);

    /**
     * Forwards results for the Weixin API. QQ results need dispatchActivityResult instead.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 处理第三方登录过程的回调.
     *
     * QQ登陆调用, onActivityResult回调中调用
     *
     * @param requestCode 调用登录的requestCode
     * @param resultCode  onActivityResult回调的resultCode
     * @param data        onActivityResult回调给的data
     */
    void dispatchActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    //////////////////// 埋点 ////////////////////

    void reportLoginOpen();

    void reportLoginClick(String platformType);

    /**
     * errCode is numeric here. LoginServiceImpl converts it to a string before sending the
     * tracking event.
     */
    void reportLoginResult(String platformType, int errCode, String errMsg);

    void reportPhoneAuthError(int errCode, String errMsg);

    void reportThirdAuthError(String platformType, int errCode, String errMsg);

}
