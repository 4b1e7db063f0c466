/*
 * Drives phone-number login and phone binding through LoginNetManager: each public method encrypts
 * the number, builds a callback from this package and subscribes to the request. Flows come in
 * pairs, a code request followed by a verify or login call; the code request's callback stores the
 * server's request_id in requestIds under a fixed code-source key, and the second call sends that
 * id back. The login callback also hands the returned user to LoginManager. getInstance supplies
 * one shared instance, and stop discards every stored id.
 */
package app.login.phone;

import android.text.TextUtils;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.api.PhoneBindInfoModel;
import com.obronix.common.login.api.SessionCheckRespondModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.login.manager.LoginNetManager;
import com.obronix.common.login.phone.bean.PhoneCodeRespondModel;
import com.obronix.common.network.api.RspNvwaDefault;

import app.serviceinfo.AppContextHolder;
import app.login.model.LoginUserModel;
import app.login.service.LoginCallback;
import app.login.service.LoginFlow;
import lib.network.http.NetCallback;
import base.util.codec.Base64Codec;
import base.util.crypto.RsaCrypto;

import java.nio.charset.Charset;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机号登录管理器
 */
public class PhoneLoginManager<T extends LoginUserModel> extends LoginFlow {

    /**
     * After "+" is removed, this code maps to COUNTRY_CN; any other value maps to COUNTRY_OTHER.
     */
    public static final String DEFAULT_COUNTRY_CODE = "86";

    // country type is used for request
    public static final String COUNTRY_CN = "cn";
    public static final String COUNTRY_OTHER = "other";

    // 请求验证码时的唯一标志符，request_id是对应的唯一id
    public static final String CODE_SOURCE_LOGIN = "code_source_phone_login";
    /**
     * Each key pairs a code request with its second step: LOGIN for requestLoginCode and login,
     * BIND for requestBindCode and verifyBindCode, and the two REBIND keys for the old and new
     * number steps.
     */
    public static final String CODE_SOURCE_BIND = "code_source_phone_bind";
    public static final String CODE_SOURCE_OLD_REBIND = "code_source_old_phone_rebind";
    public static final String CODE_SOURCE_NEW_REBIND = "code_source_new_phone_rebind";

    public static PhoneLoginManager manager;

    /**
     * Filled only by PhoneCodeCallback on success; a later code request for the same source
     * overwrites the earlier id.
     */
    public Map<String, String> requestIds = new HashMap<>();

    public PhoneLoginManager() {
    }

    /**
     * Static accessor through which PhoneCodeCallback writes request ids into the given instance's
     * map.
     */
    public static Map getRequestIds(PhoneLoginManager instance) {
        return instance.requestIds;
    }

    /**
     * Creates the shared instance on first call, re-checking under the class lock.
     */
    public static PhoneLoginManager getInstance() {
        if (manager == null) {
            synchronized (PhoneLoginManager.class) {
                if (manager == null) {
                    manager = new PhoneLoginManager();
                }
            }
        }
        return manager;
    }

    /**
     * Clears and replaces the map, so a verify or login call made after stop sends an empty
     * request id until a new code request succeeds.
     */
    @Override
    public void stop() {
        if (requestIds != null) {
            requestIds.clear();
            requestIds = new HashMap<>();
        }
    }

    /**
     * Returns an empty string when no code request for this source has succeeded since creation or
     * the last stop.
     */
    private String getRequestId(String type) {
        if (requestIds.containsKey(type)) {
            return requestIds.get(type);
        }

        return "";
    }

    /**
     * Examples: "+86" and "86" give "cn"; "+1", an empty string or null give "other".
     */
    private String getCountryType(String countryCode) {
        final String code = normalizePhone(countryCode);
        return DEFAULT_COUNTRY_CODE.equals(code) ? COUNTRY_CN : COUNTRY_OTHER;
    }

    private String normalizePhone(String countryCode) {
        // Removes every "+"; null or empty input comes back unchanged.
        return !TextUtils.isEmpty(countryCode) ? countryCode.replace("+", "") : countryCode;
    }

    // 去掉手机号中的空格，拼接去掉“+”的国家码，
    // 再用assets中的RSA公钥加密并Base64编码
    private String encryptPhone(String countryCode, String phone) {
        // Example: country "+86" and phone "123 456" become the plaintext "86123456", whose UTF-8
        // bytes are encrypted and Base64-encoded. An empty or null phone is returned as is.
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replace(" ", "");
            phone = normalizePhone(countryCode) + phone;
            try {
                // The key file is opened from assets and parsed on every call.
                PublicKey key = RsaCrypto.loadPublicKey(AppContextHolder.getAppContext().getResources().getAssets().open("rsa_public_key.pem"));
                byte[] encryptedPhone = RsaCrypto.encrypt(phone.getBytes(Charset.forName("UTF-8")), key);
                phone = Base64Codec.encode(encryptedPhone);  // Base64编码
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return phone;
    }

    // 请求登录验证码
    // 先发送短信，然后再登录的场景，requestId需要保持一致
    public void requestLoginCode(String countryCode, String phone, LoginCallback<String, String> callback) {
        // The id stored under CODE_SOURCE_LOGIN is what login sends, so this request must succeed
        // before login is called.
        NetCallback<RspInkeDefault<PhoneCodeRespondModel>> netCallback = phoneCodeCallback(CODE_SOURCE_LOGIN, callback);
        // 手机号验证过程，采用RSA公钥加密进行
        LoginNetManager.sendPhoneLoginCode(netCallback, encryptPhone(countryCode, phone), getCountryType(countryCode)).subscribe();
    }

    // 手机号+验证码登录
    public void login(String countryCode, String phone, String code, LoginCallback<T, String> callback, Class<T> userClass) {
        // Sends the id from the last successful requestLoginCode; on success PhoneLoginCallback
        // writes the user into LoginManager.
        NetCallback<RspNvwaDefault<T>> netCallback = loginCallback(callback, userClass);
        LoginNetManager.loginByPhone(netCallback, encryptPhone(countryCode, phone), code, getRequestId(CODE_SOURCE_LOGIN), userClass).subscribe();
    }

    // 获取已绑定的手机号码
    public void queryPhoneBindInfo(LoginCallback<PhoneBindInfoModel, String> callback) {
        NetCallback<RspInkeDefault<PhoneBindInfoModel>> netCallback = bindInfoCallback(callback);
        LoginNetManager.getPhoneBindInfo(netCallback).subscribe();
    }

    public void checkSession(String sid, LoginCallback<SessionCheckRespondModel, String> callback) {
        NetCallback<RspInkeDefault<SessionCheckRespondModel>> netCallback = sessionCheckCallback(callback);
        // The sid is sent as given, without the phone encryption.
        LoginNetManager.checkSession(netCallback, sid).subscribe();
    }

    // 手机登录区域 - end

    // 手机绑定关系区域 - start
    // 请求绑定的验证码
    public void requestBindCode(String countryCode, String phone, LoginCallback<String, String> callback) {
        // Same shape as the login code request, but keyed by CODE_SOURCE_BIND, which
        // verifyBindCode reads.
        NetCallback<RspInkeDefault<PhoneCodeRespondModel>> netCallback = phoneCodeCallback(CODE_SOURCE_BIND, callback);
        LoginNetManager.sendPhoneBindCode(netCallback, encryptPhone(countryCode, phone), getCountryType(countryCode)).subscribe();
    }

    // 校验验证码并绑定手机号
    public void verifyBindCode(String countryCode, String phone, String code, long uid, LoginCallback<String, String> callback) {
        NetCallback<RspInkeDefault<BaseModel>> netCallback = baseCallback(callback);
        // Sends the id stored by requestBindCode together with the uid; results go through
        // PhoneRequestCallback.
        LoginNetManager.bindPhone(netCallback, encryptPhone(countryCode, phone), code, getRequestId(CODE_SOURCE_BIND), uid).subscribe();
    }

    // 旧绑定号码请求验证码
    public void requestOldPhoneRebindCode(String countryCode, String phone, long uid, LoginCallback<String, String> callback) {
        NetCallback<RspInkeDefault<PhoneCodeRespondModel>> netCallback = phoneCodeCallback(CODE_SOURCE_OLD_REBIND, callback);
        // Unlike the bind code request, the country type comes before the encrypted phone here,
        // followed by the uid.
        LoginNetManager.sendOldPhoneRebindCode(netCallback, getCountryType(countryCode), encryptPhone(countryCode, phone), uid).subscribe();
    }

    // 验证旧绑定号码
    public void verifyOldPhone(String countryCode, String phone, String code, long uid, LoginCallback<String, String> callback) {
        NetCallback<RspInkeDefault<BaseModel>> netCallback = baseCallback(callback);
        // Reads the id stored by requestOldPhoneRebindCode; the new-number steps use their own
        // key, so both ids can be held at once.
        LoginNetManager.checkOldPhoneRebindCode(netCallback, uid, code, getRequestId(CODE_SOURCE_OLD_REBIND), encryptPhone(countryCode, phone)).subscribe();
    }

    // 新绑定号码请求验证码
    public void requestNewPhoneRebindCode(String countryCode, String phone, long uid, LoginCallback<String, String> callback) {
        NetCallback<RspInkeDefault<PhoneCodeRespondModel>> netCallback = phoneCodeCallback(CODE_SOURCE_NEW_REBIND, callback);
        LoginNetManager.sendNewPhoneRebindCode(netCallback, getCountryType(countryCode), encryptPhone(countryCode, phone), uid).subscribe();
    }

    // 验证新绑定的号码
    public void verifyNewPhone(String countryCode, String phone, String code, long uid, LoginCallback<String, String> callback) {
        NetCallback<RspInkeDefault<BaseModel>> netCallback = baseCallback(callback);
        LoginNetManager.checkNewPhoneRebindCode(netCallback, uid, code, getRequestId(CODE_SOURCE_NEW_REBIND), encryptPhone(countryCode, phone)).subscribe();
    }
    // 手机绑定或者换绑区域 - end

    // net callback - start
    // 请求短信验证码的callback
    private NetCallback<RspInkeDefault<PhoneCodeRespondModel>> phoneCodeCallback(String codeType, LoginCallback<String, String> callback) {
        // The code type becomes the key under which the response's request_id is stored.
        return new PhoneCodeCallback(this, callback, codeType);
    }

    private NetCallback<RspInkeDefault<BaseModel>> baseCallback(LoginCallback<String, String> callback) {
        return new PhoneRequestCallback(this, callback);
    }

    private NetCallback<RspInkeDefault<PhoneBindInfoModel>> bindInfoCallback(LoginCallback<PhoneBindInfoModel, String> callback) {
        return new PhoneBindInfoCallback(this, callback);
    }

    private NetCallback<RspInkeDefault<SessionCheckRespondModel>> sessionCheckCallback(LoginCallback<SessionCheckRespondModel, String> callback) {
        return new SessionCheckCallback(this, callback);
    }

    // 登录请求的callback，成功后写入登录状态
    private NetCallback<RspNvwaDefault<T>> loginCallback(LoginCallback<T, String> callback, Class<T> userClass) {
        // PhoneLoginCallback passes userClass on to LoginManager.getInstance.
        return new PhoneLoginCallback(this, callback, userClass);
    }

}
