/*
 * Part of the backend replacement (see BackendServer): a room's public chat over the long
 * connection (longconn.LongConnServer handlers). A chat message a member sends (event "c.pub",
 * body {"c":text,"live_id":..}) is refused when the sender is forbidden to talk in the room, else
 * it gets its sender ("from": uid, nick, portrait) and an id, is kept in the room's history and
 * goes to the other members as a "cr.pub" item. LiveArea calls entered() when a user enters a
 * room (the room hears "c.welcome" with the user, the user gets the history as "cr.pubs") and
 * forbidden() when a user is forbidden to talk (the room hears "cr.fv").
 */
package backend;

import longconn.LongConnServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PubChatArea implements BackendArea {
    /** Error of a chat message from a user forbidden to talk. */
    public static final int CODE_FORBIDDEN = 498;
    /** Chat messages kept per room for the history. */
    public static final int HISTORY_SIZE = 20;

    /** Each room's latest chat messages (their "cr.pub" bodies), oldest first. */
    public final Map<String, List<JSONObject>> history = new ConcurrentHashMap<>();
    private final AtomicLong messageIds = new AtomicLong();
    private BackendServer server;

    @Override
    public void install(BackendServer server) {
        this.server = server;
        LongConnServer longConn = server.area(LongConnArea.class).longConn;
        longConn.on("c.pub", (conn, uid, message) -> {
            JSONObject bd = message.optJSONObject("bd");
            String roomId = message.optString("liveid");
            if (roomId.isEmpty() && bd != null) {
                roomId = bd.optString("live_id");
            }
            if (bd == null || roomId.isEmpty()) {
                return answer("c.pub", LongConnServer.CODE_BAD_PACKET, "参数错误", bd);
            }
            if (server.area(AnchorArea.class).forbiddenOf(roomId).contains(uid)) {
                return answer("c.pub", CODE_FORBIDDEN, "你已被禁言", bd);
            }
            JSONObject chat = new JSONObject(bd.toString())
                    .put("from", user(uid))
                    .put("live_id", roomId)
                    .put("msg_id", messageIds.incrementAndGet());
            List<JSONObject> kept = history.computeIfAbsent(roomId, id -> new ArrayList<>());
            synchronized (kept) {
                kept.add(chat);
                if (kept.size() > HISTORY_SIZE) {
                    kept.remove(0);
                }
            }
            toOthers(conn, roomId, uid, conn.roomMessage(roomId, uid, "cr.pub", chat));
            return answer("c.pub", 0, "", chat);
        });
    }

    /** A user entered the room: the others hear the welcome, the user gets the history. */
    public void entered(LongConnServer conn, String roomId, long uid) throws JSONException {
        JSONObject welcome = new JSONObject().put("user_info", user(uid));
        toOthers(conn, roomId, uid, conn.roomMessage(roomId, uid, "c.welcome", welcome));
        List<JSONObject> kept = history.get(roomId);
        if (kept != null) {
            JSONArray pubs;
            synchronized (kept) {
                pubs = new JSONArray(kept);
            }
            conn.deliverToUser(uid, conn.roomMessage(roomId, 0, "cr.pubs", new JSONObject().put("pubs", pubs)));
        }
    }

    /** A user was forbidden to talk in the room: the room hears it in its public chat. */
    public void forbidden(LongConnServer conn, String roomId, long target) throws JSONException {
        JSONObject notice = new JSONObject().put("message", new JSONObject()
                .put("context", server.area(UserPageArea.class).profile(target).nick + " 已被禁言")
                .put("font_color", "#FFD700"));
        conn.deliverToRoom(roomId, conn.roomMessage(roomId, 0, "cr.fv", notice));
    }

    private JSONObject user(long uid) throws JSONException {
        UserPageArea.Profile profile = server.area(UserPageArea.class).profile(uid);
        return new JSONObject().put("uid", uid).put("nick", profile.nick).put("portrait", profile.portrait);
    }

    private static void toOthers(LongConnServer conn, String roomId, long from, JSONObject message) {
        for (long member : conn.roomMembers(roomId)) {
            if (member != from) {
                conn.deliverToUser(member, message);
            }
        }
    }

    private static JSONObject answer(String ev, int err, String text, Object body) throws JSONException {
        return new JSONObject()
                .put("b", new JSONObject().put("ev", ev).put("err", err).put("c", text))
                .put("ms", new JSONArray().put(new JSONObject().put("tp", ev).put("bd", body == null ? new JSONObject() : body)));
    }
}
