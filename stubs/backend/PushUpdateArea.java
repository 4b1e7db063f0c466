/*
 * Part of the backend replacement (see BackendServer): push registration, app update and
 * location. In memory: the push tokens bound to each uid (by channel), the published app version
 * with its APK (served for download at its own address), and the last area code each user (0: not logged in) reported. pushToUser
 * sends a pass-through push to a user over the long connection, the way the socket channel
 * receives them.
 */
package backend;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushUpdateArea implements BackendArea {
    public static final String PUSH_REGISTER_KEY = "EOS_PUSH_REGISTER";
    public static final String VERSION_CHECK_PATH = "/api/v1/controlcenter/app/version/check";
    public static final String LOCATION_KEY = "USER_PROFILE_LOC_UPDATE";

    /** Push tokens by uid, then by channel type. */
    public final Map<Long, Map<String, String>> pushTokens = new ConcurrentHashMap<>();
    /** Last area code reported by each user. */
    public final Map<Long, String> locations = new ConcurrentHashMap<>();
    /** The published version (empty: no update), its mode (1 forced, 2 optional, 4 silent) and APK. */
    public volatile String version = "";
    public volatile int mode = 2;
    public volatile String title = "";
    public volatile String desc = "";
    /** The APK served for download (its text; the server sends it UTF-8 encoded). */
    public volatile String apk = "";
    private BackendServer server;

    /** Publishes a new app version; its APK is served at apkPath(version). */
    public void publish(String version, int mode, String title, String desc, String apk) {
        this.version = version;
        this.mode = mode;
        this.title = title;
        this.desc = desc;
        this.apk = apk;
        server.path(apkPath(version), request -> Reply.raw("application/vnd.android.package-archive", this.apk));
    }

    /** Each version's APK has its own address, as on a download server. */
    public static String apkPath(String version) {
        return "/download/eos-" + version + ".apk";
    }

    /** Sends a pass-through push message (taskid, push_buz_type, title, body, link...) to a user. */
    public boolean pushToUser(long uid, JSONObject message) {
        LongConnArea longConnArea = server.area(LongConnArea.class);
        return longConnArea != null && longConnArea.longConn != null && longConnArea.longConn.deliverToUser(uid, message);
    }

    static String md5(String text) {
        try {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.api(PUSH_REGISTER_KEY, request -> {
            long uid = request.longParam("uid", 0);
            if ("unregister".equals(request.param("action"))) {
                pushTokens.remove(uid);
            } else {
                pushTokens.computeIfAbsent(uid, key -> new ConcurrentHashMap<>())
                        .put(request.param("channel", ""), request.param("token", ""));
            }
            return null;
        });
        server.path(VERSION_CHECK_PATH, request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mode", mode);
            data.put("title", title);
            data.put("desc_html", desc);
            data.put("version", version);
            data.put("confirmdesc", "");
            data.put("cancledesc", "");
            data.put("url", version.isEmpty() ? "" : server.baseUrl() + apkPath(version));
            data.put("md5", md5(apk));
            return data;
        });
        server.api(LOCATION_KEY, request -> {
            // The app uploads a fix before anyone has logged in too: that one is kept under uid 0.
            String sid = request.param("sid");
            locations.put(sid == null || sid.isEmpty() ? 0L : request.requireUser(), request.param("ad_code", ""));
            return null;
        });
    }
}
