/*
 * Part of the backend replacement (see BackendServer): the signed-in sessions (sid -> uid). A
 * login endpoint opens one; every request names its session in the uid and sid atom parameters.
 */
package backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Sessions {
    private final Map<String, Long> users = new ConcurrentHashMap<>();

    /** Opens a session for uid and returns its sid. */
    public String open(long uid) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        users.put(sid, uid);
        return sid;
    }

    public void close(String sid) {
        if (sid != null) {
            users.remove(sid);
        }
    }

    /** The user of a session, or null when the sid is unknown. */
    public Long userOf(String sid) {
        return sid == null ? null : users.get(sid);
    }

    public long requireUser(String uid, String sid) throws ApiError {
        Long user = userOf(sid);
        if (user == null || !String.valueOf(user).equals(uid)) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }
}
