/*
 * Builds and sends account requests for session checks, third-party login and bind, phone login,
 * phone binding and phone rebinding. Each private nested class is a request parameter object. Its
 * RequestConfig.Url annotation names NvwaURLBuilder and an endpoint key, and its public fields
 * hold the values to send. Each public static method fills one such object and pairs it with a
 * response wrapper typed by the expected model class. It hands both, with the caller's callback,
 * to HttpWorkerWrapper and returns the Observable it gets back. The only shared state is
 * lastThirdPartyRequestTime, which throttles the two third-party calls together.
 */
package com.obronix.common.login.manager;

import com.quavatro.ingkee.network.http.param.ParamEntity;
import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.login.api.PhoneBindInfoModel;
import com.obronix.common.login.api.SessionCheckRespondModel;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.login.phone.bean.PhoneCodeRespondModel;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.login.model.LoginUserModel;
import com.obronix.common.network.annotation.RequestConfig;
import lib.network.http.NetCallback;
import rx.Observable;

public class LoginNetManager {

    public static final String PLATFORM_QQ = "qq";

    public static final String PLATFORM_WEIXIN = "weixin";

    public static final String PLATFORM_WEIBO = "weibo";

    /**
     * Sent with GET by checkSession, and sid is its only field.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "ACCOUNT_CHECK_SESSION")
    private static class CheckSessionRespondParam extends ParamEntity {
        public String sid;

        public CheckSessionRespondParam() {
        }
    }

    /**
     * Used by checkNewPhoneRebindCode, which fills code, uid, request_id and phone from its
     * arguments and always sets app_type to "android".
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "REBIND_CHECK_NEW_CODE")
    private static class PhoneReBindNewCheckParam extends ParamEntity {
        public String code;
        public long uid;
        public String request_id;
        public String phone;
        public String app_type;

        public PhoneReBindNewCheckParam() {
        }
    }

    /**
     * Used by sendNewPhoneRebindCode for the REBIND_SEND_NEW_CODE key, carrying the new phone, uid
     * and region.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "REBIND_SEND_NEW_CODE")
    private static class NewPhoneLoginCodeParam extends ParamEntity {
        public String phone;
        public long uid;
        public String region;

        public NewPhoneLoginCodeParam() {
        }
    }

    /**
     * Used by checkOldPhoneRebindCode; unlike PhoneReBindNewCheckParam it has no app_type field.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "REBIND_CHECK_CUR_CODE")
    private static class PhoneReBindOldCheckParam extends ParamEntity {
        public String code;
        public long uid;
        public String request_id;
        public String phone;

        public PhoneReBindOldCheckParam() {
        }
    }


    /**
     * Used by sendOldPhoneRebindCode, and has the same three fields as NewPhoneLoginCodeParam but
     * a different endpoint key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "REBIND_SEND_OLD_CODE")
    private static class OldPhoneReBindParam extends ParamEntity {
        public String region;
        public String phone;
        public long uid;

        public OldPhoneReBindParam() {
        }
    }

    /**
     * Used by bindPhone, which always sets app_type to "android" and passes the uid of the account
     * being bound.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "BIND_CHECK_CODE")
    private static class PhoneBindParam extends ParamEntity {
        public String phone;
        public String code;
        public String request_id;
        public long uid;
        public String app_type;

        public PhoneBindParam() {
        }
    }

    /**
     * 查询用户绑定信息
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "ACCOUNT_BIND_QUERY")
    private static class PhoneBindInfoParam extends ParamEntity {

        /**
         * Declares no fields, so the GET from getPhoneBindInfo adds no values of its own; the
         * endpoint comes only from the class annotation.
         */
        public PhoneBindInfoParam() {
        }
    }


    /**
     * Used by loginByPhone; no uid or app_type is sent with a phone login.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "ACCOUNT_PHONE_LOGIN")
    private static class PhoneLoginParam extends ParamEntity {
        public String phone;
        public String code;
        public String request_id;

        public PhoneLoginParam() {
        }
    }

    /**
     * Same fields as PhoneLoginCodeParam, but the endpoint key differs; used by sendPhoneBindCode.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "BIND_SEND_CODE")
    private static class PhoneBindCodeParam extends ParamEntity {
        public String phone;
        public String region;

        public PhoneBindCodeParam() {
        }
    }

    /**
     * Used by sendPhoneLoginCode.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "PHONE_SEND_CODE")
    private static class PhoneLoginCodeParam extends ParamEntity {
        public String phone;
        public String region;

        public PhoneLoginCodeParam() {
        }
    }

    /**
     * Used by loginByThirdParty; it has the same six fields as TrilateralBindParam and differs
     * only in endpoint key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "ACCOUNT_THIRDPART_LOGIN")
    private static class TrilateralLoginParam extends ParamEntity {
        public String plat;
        public String app_id;
        public String openid;
        public String code;
        public String access_token;
        public String app_type;

        public TrilateralLoginParam() {
        }
    }

    /**
     * Used by bindThirdParty.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "ACCOUNT_THIRD_BIND")
    private static class TrilateralBindParam extends ParamEntity {
        public String plat;
        public String app_id;
        public String openid;
        public String code;
        public String access_token;
        public String app_type;

        public TrilateralBindParam() {
        }
    }

    // 三方登录和三方绑定共用，1秒内的重复请求直接返回空结果
    public static long lastThirdPartyRequestTime = -1;

    /**
     * Sets only sid and issues a GET, with the response read as SessionCheckRespondModel, whose
     * Data holds a single valid flag.
     */
    public static Observable<RspInkeDefault<SessionCheckRespondModel>> checkSession(NetCallback<RspInkeDefault<SessionCheckRespondModel>> callback, String sid) {
        CheckSessionRespondParam param = new CheckSessionRespondParam();
        param.sid = sid;
        return HttpWorkerWrapper.get(param, new RspInkeDefault<>(SessionCheckRespondModel.class), callback, (byte) 0);
    }

    /**
     * 三方登录
     *
     * @param plat         平台
     * @param app_id       appid
     * @param openid       openid
     * @param code         code
     * @param access_token access_token
     * @param callback     回调
     **/
    public static <T extends LoginUserModel> Observable<RspNvwaDefault<T>> loginByThirdParty(String plat, String app_id, String openid,
                                                                                     String code, String access_token,
                                                                                     NetCallback<RspNvwaDefault<T>> callback, Class<T> clz) {

        // A value of -1 means no third-party request has been sent yet. Otherwise, if less than
        // 1000 ms have passed since the last one sent, nothing goes out and the callback is never
        // handed over. The caller instead gets an Observable of an empty RspNvwaDefault for clz.
        // Example: a send at 5000 ms blocks a call at 5800 (800 < 1000) but lets one at 6000
        // through (1000 is not < 1000).
        if (lastThirdPartyRequestTime != -1 && System.currentTimeMillis() - lastThirdPartyRequestTime < 1000) {
            return Observable.just(new RspNvwaDefault<>(clz));
        }

        // Stamped only when a request actually goes out, so throttled calls do not push the window
        // forward. Because bindThirdParty shares this field, a login also blocks a bind started
        // within the next second, and a bind blocks a login.
        lastThirdPartyRequestTime = System.currentTimeMillis();

        TrilateralLoginParam param = new TrilateralLoginParam();
        param.plat = plat;
        param.app_id = app_id;
        param.openid = openid;
        param.code = code;
        param.access_token = access_token;
        // app_type is fixed here rather than taken from the caller.
        param.app_type = "android";
        // clz types the response wrapper, so the body is read as the caller's LoginUserModel
        // subtype.
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(clz), callback, (byte) 0);
    }

    /**
     * 三方绑定
     *
     * @param plat         平台
     * @param app_id       appid
     * @param openid       openid
     * @param code         code
     * @param access_token access_token
     * @param clz      Clazz
     **/
    public static <T extends LoginUserModel> Observable<RspNvwaDefault<T>> bindThirdParty(String plat, String app_id, String openid,
                                                                                  String code, String access_token,
                                                                                  Class<T> clz, NetCallback<RspNvwaDefault<T>> callback) {

        // Same one-second check as loginByThirdParty against the same timestamp. Note the
        // parameter order here is clz then callback, the reverse of loginByThirdParty.
        if (lastThirdPartyRequestTime != -1 && System.currentTimeMillis() - lastThirdPartyRequestTime < 1000) {
            return Observable.just(new RspNvwaDefault<>(clz));
        }

        // Set only when the bind is actually sent, mirroring loginByThirdParty.
        lastThirdPartyRequestTime = System.currentTimeMillis();

        TrilateralBindParam param = new TrilateralBindParam();
        param.plat = plat;
        param.app_id = app_id;
        param.openid = openid;
        param.code = code;
        param.access_token = access_token;
        // Always "android", as in the third-party login.
        param.app_type = "android";
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(clz), callback, (byte) 0);
    }


    /**
     * 手机登录-发送验证码
     *
     * @param callback 回调
     * @param phone    手机号
     * @param region   国家区号
     */
    public static Observable<RspInkeDefault<PhoneCodeRespondModel>> sendPhoneLoginCode(NetCallback<RspInkeDefault<PhoneCodeRespondModel>> callback, String phone, String region) {
        // Differs from sendPhoneBindCode only in its param class, and so in the endpoint key it
        // posts to.
        PhoneLoginCodeParam param = new PhoneLoginCodeParam();
        param.phone = phone;
        param.region = region;
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(PhoneCodeRespondModel.class), callback, (byte) 0);
    }

    /**
     * 手机绑定-发送验证码
     *
     * @param callback 回调
     * @param phone    手机号
     * @param region   国家区号
     */
    public static Observable<RspInkeDefault<PhoneCodeRespondModel>> sendPhoneBindCode(NetCallback<RspInkeDefault<PhoneCodeRespondModel>> callback, String phone, String region) {
        // Takes phone then region, the same order as sendPhoneLoginCode.
        PhoneBindCodeParam param = new PhoneBindCodeParam();
        param.phone = phone;
        param.region = region;
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(PhoneCodeRespondModel.class), callback, (byte) 0);
    }

    /**
     * 手机登录
     *
     * @param callback   回调
     * @param phone      手机号
     * @param code       验证码
     * @param request_id 请求id
     */
    public static <T extends LoginUserModel> Observable<RspNvwaDefault<T>> loginByPhone(
            NetCallback<RspNvwaDefault<T>> callback, String phone, String code, String request_id, Class<T> clz) {
        // Unlike the bind and rebind checks, this sends no uid or app_type. The request_id is
        // whatever the caller supplies alongside the code.
        PhoneLoginParam param = new PhoneLoginParam();
        param.phone = phone;
        param.code = code;
        param.request_id = request_id;
        return HttpWorkerWrapper.post(param, new RspNvwaDefault<>(clz), callback, (byte) 0);
    }

    /**
     * 手机绑定
     *
     * @param callback   回调
     * @param phone      手机号
     * @param code       验证码
     * @param request_id 请求id
     * @param uid        用户id
     */
    public static Observable<RspInkeDefault<BaseModel>> bindPhone(NetCallback<RspInkeDefault<BaseModel>> callback, String phone, String code, String request_id, long uid) {
        // The response is read as BaseModel, so only dm_error and error_msg come back and callers
        // judge the result through isSuccess.
        PhoneBindParam param = new PhoneBindParam();
        param.phone = phone;
        param.code = code;
        param.request_id = request_id;
        param.uid = uid;
        param.app_type = "android";
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(BaseModel.class), callback, (byte) 0);
    }

    /**
     * 获取手机绑定信息
     */
    public static Observable<RspInkeDefault<PhoneBindInfoModel>> getPhoneBindInfo(NetCallback<RspInkeDefault<PhoneBindInfoModel>> callback) {
        // GET with a field-less parameter object; the result is read as PhoneBindInfoModel, whose
        // data holds a list of plat, uid and unionId entries.
        PhoneBindInfoParam param = new PhoneBindInfoParam();
        return HttpWorkerWrapper.get(param, new RspInkeDefault<>(PhoneBindInfoModel.class), callback, (byte) 0);
    }

    /**
     * 给旧手机发送验证码
     *
     * @param callback 回调
     * @param region   国家码
     * @param phone    手机号
     * @param uid      用户id
     */
    public static Observable<RspInkeDefault<PhoneCodeRespondModel>> sendOldPhoneRebindCode(NetCallback<RspInkeDefault<PhoneCodeRespondModel>> callback, String region, String phone, long uid) {
        // Arguments come as region, phone, uid, unlike the phone-then-region order of
        // sendPhoneLoginCode and sendPhoneBindCode.
        OldPhoneReBindParam param = new OldPhoneReBindParam();
        param.region = region;
        param.phone = phone;
        param.uid = uid;
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(PhoneCodeRespondModel.class), callback, (byte) 0);
    }

    /**
     * 检查已经绑定的手机号验证码
     *
     * @param callback   回调
     * @param uid        用户id
     * @param code       验证码
     * @param request_id 请求id
     * @param phone      手机号
     */
    public static Observable<RspInkeDefault<BaseModel>> checkOldPhoneRebindCode(NetCallback<RspInkeDefault<BaseModel>> callback, long uid, String code, String request_id, String phone) {
        // No app_type is sent here, unlike checkNewPhoneRebindCode; the response is read as
        // BaseModel.
        PhoneReBindOldCheckParam param = new PhoneReBindOldCheckParam();
        param.code = code;
        param.uid = uid;
        param.request_id = request_id;
        param.phone = phone;
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(BaseModel.class), callback, (byte) 0);
    }

    /**
     * 给新手机发送验证码
     *
     * @param callback 回调
     * @param region   国家码
     * @param phone    手机号
     * @param uid      用户id
     */
    public static Observable<RspInkeDefault<PhoneCodeRespondModel>> sendNewPhoneRebindCode(NetCallback<RspInkeDefault<PhoneCodeRespondModel>> callback, String region, String phone, long uid) {
        // Same argument order as sendOldPhoneRebindCode, but it posts to the REBIND_SEND_NEW_CODE
        // key through NewPhoneLoginCodeParam.
        NewPhoneLoginCodeParam param = new NewPhoneLoginCodeParam();
        param.phone = phone;
        param.uid = uid;
        param.region = region;
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(PhoneCodeRespondModel.class), callback, (byte) 0);
    }


    /**
     * 检查新手机号验证码
     *
     * @param callback   回调
     * @param uid        用户id
     * @param code       验证码
     * @param request_id 请求id
     * @param phone      手机号
     */
    public static Observable<RspInkeDefault<BaseModel>> checkNewPhoneRebindCode(NetCallback<RspInkeDefault<BaseModel>> callback, long uid, String code, String request_id, String phone) {
        // Nothing in this class ties the four rebind calls together or enforces an order between
        // them. Each is an independent POST built from its own arguments.
        PhoneReBindNewCheckParam param = new PhoneReBindNewCheckParam();
        param.code = code;
        param.uid = uid;
        param.request_id = request_id;
        param.phone = phone;
        // The only rebind request that carries app_type.
        param.app_type = "android";
        return HttpWorkerWrapper.post(param, new RspInkeDefault<>(BaseModel.class), callback, (byte) 0);
    }
}
