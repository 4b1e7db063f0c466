/*
 * Part of the backend replacement (see BackendServer): accounts and sign-in. In-memory users,
 * SMS codes and sessions: phone + SMS code login, WeChat login and binding (with the WeChat
 * sns/oauth2 and sns/userinfo answers of a WeChat stand-in), phone binding and rebinding, the
 * bind query and the session check. Phones arrive RSA-encrypted with the key in the app's
 * assets/rsa_public_key.pem; the matching private key is below. Nick and portrait live in
 * UserPageArea's profiles.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

public class LoginArea implements BackendArea {
    private static final String PRIVATE_KEY = "MIICeAIBADANBgkqhkiG9w0BAQEFAASCAmIwggJeAgSPDfQILRElOWkTkIotKEhgWdnkLA0Sk+4pnTRLODgkwv24HTIyIv3TiVKyEq7g1Z9Ue2S5A67+CpfKsM9nVe2uVWX8z1BOlgLi+zVgb8b4N4PLHYs8fozwZ67d0VU850WDlr87Bl7fJknpKREcVJxFHjYpBZzyiiM0A2uiukkNNYKpDUTSPfVISHEZcXIIcX+KH/uoRBAIJ/fswHKLfOTKvszejaqjB84q5JQ44Qnaf4vkEq3r36snzfA1k6ZZfYHzZqhnAgLYxbwt7uI+qA89DNIcMJdcKPBIM2WHK7TdxzutSfETZdSuiu2ziPJbdK8mENIaa2Kgz3nvuX+TPvp7n2S9PPRXqChqFxGJgVUWXPKIUMe8mYopuFk73omJRT1AAwvo9cXH1YkW+xjtgTEHAHKQEDBd1DbwLi+lhEGJnKjVx0OnDNb13NTdLTz0GSJSAWWSqVF0FBTrAhCOxGkvAp/s8CX8LsPp4G82/gcD9nePTMqBnP9nUUUOlbsYqwBqE5ASPsqw4XKokveo/CHddxx/AfGQss2xqu3Vgm9gQfCBHWoe5RZGoO69Jh4l1LwjH+dn2KDxvWm9t62e8VGqOHUYsQi3KKybb5UO6UZhr+GS+GsCVhXQSVDQuNcrmS4GmG4XQ55n/QMJ9nlTlXHTfXMfvoWvkX2joHo7R6G5xeeaPjA9BeM3WYjsCyIGU8xNt111CQjgB0eUOYQIHO0cbBsNFFGZIhlbBiO8BsrnQzrnaurDrlHgCdl+6zXJ1MhmOq4krZDEkEDTdfr95OpWhZNC0dSrm992arfV";

    public static final int ERROR_CODE = 1001;
    public static final int ERROR_PHONE = 1002;
    public static final int ERROR_PHONE_TAKEN = 1003;
    public static final int ERROR_WEIXIN = 1004;

    /** An account: its uid, phone and WeChat binding (nick and portrait are UserPageArea's). */
    public static class User {
        public final long uid;
        public String phone;
        public int gender;
        public int age;
        public String location;
        public String wechatOpenId;
        public String wechatNick;

        User(long uid) {
            this.uid = uid;
        }
    }

    /** An SMS code sent for one purpose (login, bind, rebind-old, rebind-new) to one phone. */
    static class Code {
        final String purpose;
        final String phone;
        final String code;

        Code(String purpose, String phone, String code) {
            this.purpose = purpose;
            this.phone = phone;
            this.code = code;
        }
    }

    /** A WeChat account of the WeChat stand-in. */
    static class WechatUser {
        final String openid;
        final String nickname;
        final String headimgurl;

        WechatUser(String openid, String nickname, String headimgurl) {
            this.openid = openid;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
        }
    }

    private final AtomicLong nextUid = new AtomicLong(20001);
    private final SecureRandom random = new SecureRandom();
    public final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    /** The last code sent to each phone, for tests (what the user reads on the phone). */
    private final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final Map<String, WechatUser> wechatCodes = new ConcurrentHashMap<>();
    private final Map<String, WechatUser> wechatTokens = new ConcurrentHashMap<>();
    private BackendServer server;

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.api("PHONE_SEND_CODE", request -> sendCode("login", request));
        server.api("BIND_SEND_CODE", request -> sendCode("bind", request));
        server.api("REBIND_SEND_OLD_CODE", request -> sendCode("rebind_old", request));
        server.api("REBIND_SEND_NEW_CODE", request -> sendCode("rebind_new", request));
        server.api("ACCOUNT_PHONE_LOGIN", this::phoneLogin);
        server.api("ACCOUNT_CHECK_SESSION", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("valid", server.sessions.userOf(request.param("sid")) != null);
            return data;
        });
        server.api("ACCOUNT_BIND_QUERY", this::bindQuery);
        server.api("BIND_CHECK_CODE", this::bindPhone);
        server.api("REBIND_CHECK_CUR_CODE", request -> {
            User user = users.get(request.requireUser());
            String phone = phoneOf(request);
            if (user.phone == null || !user.phone.equals(phone)) {
                return refuse(ERROR_PHONE, "手机号与当前绑定的不一致");
            }
            return checkCode("rebind_old", phone, request) ? null : refuse(ERROR_CODE, "验证码错误");
        });
        server.api("REBIND_CHECK_NEW_CODE", request -> {
            User user = users.get(request.requireUser());
            String phone = phoneOf(request);
            if (!checkCode("rebind_new", phone, request)) {
                return refuse(ERROR_CODE, "验证码错误");
            }
            if (userByPhone(phone) != null) {
                return refuse(ERROR_PHONE_TAKEN, "该手机号已绑定其他账号");
            }
            user.phone = phone;
            return null;
        });
        server.api("ACCOUNT_THIRDPART_LOGIN", this::wechatLogin);
        server.api("ACCOUNT_THIRD_BIND", this::wechatBind);
        server.path("/sns/oauth2/access_token", request -> {
            // The code is looked up without checking appid, secret or grant_type, and it never
            // expires, whereas WeChat requires appid and secret on this exchange and lets an
            // authorization code lapse after about five minutes; as with WeChat, the remove makes
            // each code work only once.
            WechatUser wechat = wechatCodes.remove(request.param("code", ""));
            if (wechat == null) {
                return Reply.raw("application/json", "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            }
            String token = issueToken(wechat);
            return Reply.raw("application/json", BackendServer.GSON.toJson(tokenOf(token, wechat)));
        });
        server.path("/sns/userinfo", request -> {
            // The token stays valid for the life of the server here, whereas WeChat rejects an
            // access token once the expires_in of 7200 seconds given at issue has passed.
            WechatUser wechat = wechatTokens.get(request.param("access_token", ""));
            if (wechat == null || !wechat.openid.equals(request.param("openid"))) {
                return Reply.raw("application/json", "{\"errcode\":40001,\"errmsg\":\"invalid credential\"}");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("openid", wechat.openid);
            info.put("nickname", wechat.nickname);
            // Sex, province, city and country are fixed values rather than the WeChat account's
            // own: 0, empty, empty and CN.
            info.put("sex", 0);
            info.put("province", "");
            info.put("city", "");
            info.put("country", "CN");
            info.put("headimgurl", wechat.headimgurl);
            info.put("privilege", new ArrayList<String>());
            // WeChat's unionid is its own identifier and differs from the openid; this stub always
            // answers with the openid.
            info.put("unionid", wechat.openid);
            return Reply.raw("application/json", BackendServer.GSON.toJson(info));
        });
    }

    /**
     * What the WeChat app hands back when the user grants sign-in: an authorization code for this
     * WeChat account (openid), good for one exchange.
     */
    public String authorizeWechat(String openid, String nickname, String headimgurl) {
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, new WechatUser(openid, nickname, headimgurl));
        return code;
    }

    /** The last SMS code sent to a phone (without the country code), or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User user(long uid) {
        return users.get(uid);
    }

    /** Adds a user with this phone (for tests that start signed up). */
    public User addUser(String phone, String nick) {
        User user = new User(nextUid.getAndIncrement());
        user.phone = phone;
        users.put(user.uid, user);
        server.area(UserPageArea.class).profile(user.uid).nick = nick;
        return user;
    }

    private Object sendCode(String purpose, ApiRequest request) {
        String phone = phoneOf(request);
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return refuse(ERROR_PHONE, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String requestId = UUID.randomUUID().toString().replace("-", "");
        codes.put(requestId, new Code(purpose, phone, code));
        lastCodes.put(phone, code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("request_id", requestId);
        return data;
    }

    private boolean checkCode(String purpose, String phone, ApiRequest request) {
        Code sent = codes.get(request.param("request_id", ""));
        if (sent == null || !sent.purpose.equals(purpose) || !sent.phone.equals(phone)
                || !sent.code.equals(request.param("code"))) {
            return false;
        }
        codes.remove(request.param("request_id"));
        return true;
    }

    private Object phoneLogin(ApiRequest request) {
        String phone = phoneOf(request);
        if (phone == null || !checkCode("login", phone, request)) {
            return refuse(ERROR_CODE, "验证码错误");
        }
        User user = userByPhone(phone);
        boolean firstRegist = user == null;
        if (firstRegist) {
            user = addUser(phone, "用户" + phone.substring(phone.length() - 4));
        }
        return login(user, firstRegist);
    }

    private Object bindQuery(ApiRequest request) throws ApiError {
        User user = users.get(request.requireUser());
        List<Map<String, Object>> bindInfo = new ArrayList<>();
        if (user.phone != null) {
            bindInfo.add(bindInfo("phone", user.uid, ""));
        }
        if (user.wechatOpenId != null) {
            bindInfo.add(bindInfo("weixin", user.uid, user.wechatOpenId));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bind_info", bindInfo);
        return data;
    }

    private Object bindPhone(ApiRequest request) throws ApiError {
        User user = users.get(request.requireUser());
        String phone = phoneOf(request);
        if (phone == null || !checkCode("bind", phone, request)) {
            return refuse(ERROR_CODE, "验证码错误");
        }
        User owner = userByPhone(phone);
        if (owner != null && owner.uid != user.uid) {
            return refuse(ERROR_PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        user.phone = phone;
        return null;
    }

    private Object wechatLogin(ApiRequest request) {
        WechatUser wechat = exchange(request);
        if (wechat == null) {
            return refuse(ERROR_WEIXIN, "微信授权失败");
        }
        User user = null;
        for (User candidate : users.values()) {
            if (wechat.openid.equals(candidate.wechatOpenId)) {
                user = candidate;
            }
        }
        boolean firstRegist = user == null;
        if (firstRegist) {
            user = new User(nextUid.getAndIncrement());
            user.wechatOpenId = wechat.openid;
            user.wechatNick = wechat.nickname;
            users.put(user.uid, user);
            UserPageArea.Profile page = server.area(UserPageArea.class).profile(user.uid);
            page.nick = wechat.nickname;
            page.portrait = wechat.headimgurl == null ? "" : wechat.headimgurl;
        }
        return login(user, firstRegist);
    }

    private Object wechatBind(ApiRequest request) throws ApiError {
        User user = users.get(request.requireUser());
        WechatUser wechat = exchange(request);
        if (wechat == null) {
            return refuse(ERROR_WEIXIN, "微信授权失败");
        }
        for (User other : users.values()) {
            if (other.uid != user.uid && wechat.openid.equals(other.wechatOpenId)) {
                return refuse(ERROR_WEIXIN, "该微信已绑定其他账号");
            }
        }
        user.wechatOpenId = wechat.openid;
        user.wechatNick = wechat.nickname;
        return userJson(user, request.param("sid"), false);
    }

    /** The WeChat account of the code (exchanged once) or of the access token and openid. */
    private WechatUser exchange(ApiRequest request) {
        String code = request.param("code", "");
        if (!code.isEmpty()) {
            return wechatCodes.remove(code);
        }
        WechatUser wechat = wechatTokens.get(request.param("access_token", ""));
        return wechat != null && wechat.openid.equals(request.param("openid")) ? wechat : null;
    }

    private Map<String, Object> login(User user, boolean firstRegist) {
        String sid = server.sessions.open(user.uid);
        return userJson(user, sid, firstRegist);
    }

    public Map<String, Object> userJson(User user, String sid, boolean firstRegist) {
        UserPageArea.Profile page = server.area(UserPageArea.class).profile(user.uid);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("nick", page.nick);
        profile.put("portrait", page.portrait);
        profile.put("gender", user.gender);
        profile.put("age", user.age);
        profile.put("location", user.location);
        profile.put("wechatNick", user.wechatNick);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("sid", sid);
        data.put("phone", user.phone);
        data.put("first_regist", firstRegist);
        data.put("profile", profile);
        return data;
    }

    private String issueToken(WechatUser wechat) {
        String token = UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, wechat);
        return token;
    }

    private static Map<String, Object> tokenOf(String token, WechatUser wechat) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        // The refresh token is the access token with "r" appended rather than an independent
        // value, and unlike WeChat it is not stored anywhere, so nothing in this stub can redeem
        // it.
        answer.put("refresh_token", token + "r");
        answer.put("openid", wechat.openid);
        answer.put("scope", "snsapi_userinfo");
        return answer;
    }

    private static Map<String, Object> bindInfo(String plat, long uid, String unionId) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("plat", plat);
        info.put("uid", uid);
        info.put("unionId", unionId);
        return info;
    }

    /**
     * A refusal with no data: the login answers are read as "no user" then, the way the app
     * expects a refused login.
     */
    static Reply refuse(int code, String message) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("dm_error", code);
        fields.put("error_msg", message);
        return Reply.fields(fields);
    }

    /** The phone of the request: RSA-decrypted, without the country code 86. */
    static String phoneOf(ApiRequest request) {
        String phone = request.param("phone");
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        if (!phone.matches("[0-9]+")) {
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                PrivateKey key = KeyFactory.getInstance("RSA")
                        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
                cipher.init(Cipher.DECRYPT_MODE, key);
                phone = new String(cipher.doFinal(Base64.getDecoder().decode(phone)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        }
        return phone.startsWith("86") && phone.length() == 13 ? phone.substring(2) : phone;
    }
}
