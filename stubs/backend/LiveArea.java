/*
 * Part of the backend replacement (see BackendServer): lives and their rooms. In memory: each
 * live (prepared, living or closed) with its anchor, addresses, room info, heartbeats and
 * audience. Over HTTP: prepare, start, heartbeat, info and stop of a live, the link-mic
 * heartbeat, and a room's admin and forbidden lists. Over the long connection
 * (longconn.LongConnServer handlers): entering and leaving a room (the room hears its audience
 * count, cr.c.rac), room info (c.flri, sent back to the asker as a c.flri message), forbid
 * (c.cf), kick (c.kick) and admin (c.ram) with their cr.c.* message to the user concerned and
 * cr.n.* message to the room, and the anchor's push pause/resume (c.asr, told to the room as
 * live.n.asr). Starting and stopping a live tells its room live.c.status 1 / 2. Entering a room
 * and forbidding a user also go to the room's public chat (PubChatArea).
 *
 * A room's id is its live id. Admins and forbidden users are kept in AnchorArea, and a closed
 * live becomes an AnchorArea replay.
 */
package backend;

import longconn.LongConnServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

public class LiveArea implements BackendArea {
    public static final int STATUS_PREPARED = 0;
    public static final int STATUS_LIVING = 1;
    public static final int STATUS_CLOSED = 2;
    /** Error of a request about a live that is unknown or not living. */
    public static final int CODE_LIVE_NOT_LIVING = 499;
    /** Address the pushed and played streams get. */
    public static final String STREAM_HOST = "rtmp://127.0.0.1/live/";

    /** One live. */
    public static class Live {
        public String liveId;
        public long anchorUid;
        public String liveType = "";
        public String title = "";
        public String cover = "";
        public String location = "";
        public String longitude = "";
        public String latitude = "";
        public int landscape;
        public int pubStat;
        public volatile int status = STATUS_PREPARED;
        public String publishAddr;
        public String shareAddr;
        public String streamAddr;
        public volatile String startTime = "";
        public volatile String stopTime = "";
        public volatile long startMillis;
        public volatile long stopMillis;
        public volatile int heartbeats;
        public volatile int linkMicHeartbeats;
        /** Push state the anchor last told the room (2 pushing, 1 paused). */
        public volatile int pushStatus = 2;
        /** Everyone who entered the room, the anchor included. */
        public final Set<Long> audience = new CopyOnWriteArraySet<>();
        /** Users kicked out of the room. */
        public final Set<Long> kicked = new CopyOnWriteArraySet<>();
    }

    public final Map<String, Live> lives = new ConcurrentHashMap<>();
    private final AtomicLong liveCount = new AtomicLong(1000);
    private BackendServer server;

    public Live live(String liveId) {
        return liveId == null ? null : lives.get(liveId);
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.api("MEDIA_LIVE_PREPARE", request -> {
            long uid = request.requireUser();
            Live live = new Live();
            live.liveId = String.valueOf(liveCount.incrementAndGet());
            live.anchorUid = request.longParam("creator_id", uid);
            live.liveType = request.param("live_type", "");
            live.publishAddr = STREAM_HOST + live.liveId;
            live.streamAddr = STREAM_HOST + live.liveId;
            live.shareAddr = request.param("share_addr_pre", "") + live.liveId;
            lives.put(live.liveId, live);
            // The goods chosen on the prepare screen come in extra.good_ids; they are the live's goods.
            String extra = request.param("extra", "");
            if (extra.contains("good_ids")) {
                server.area(AnchorArea.class).setLiveGoods(live.liveId, live.anchorUid,
                        AnchorArea.ids(extra.substring(extra.indexOf("good_ids"))));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("live_id", live.liveId);
            data.put("publish_addr", live.publishAddr);
            data.put("share_addr", live.shareAddr);
            return data;
        });
        server.api("MEDIA_LIVE_START", request -> {
            request.requireUser();
            Live live = live(request.param("live_id"));
            if (live == null || live.status == STATUS_CLOSED) {
                throw new ApiError(CODE_LIVE_NOT_LIVING, "直播不存在");
            }
            live.title = request.param("title", live.title);
            live.cover = request.param("cover", live.cover);
            live.location = request.param("location", live.location);
            live.longitude = request.param("longitude", live.longitude);
            live.latitude = request.param("latitude", live.latitude);
            live.liveType = request.param("live_type", live.liveType);
            live.pubStat = request.intParam("pub_stat", live.pubStat);
            live.landscape = request.intParam("landscape", live.landscape);
            live.status = STATUS_LIVING;
            live.startMillis = System.currentTimeMillis();
            live.startTime = time(live.startMillis);
            tellStatus(live);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("room_id", live.liveId);
            return data;
        });
        server.api("MEDIA_LIVE_HEARTBEAT", request -> {
            Live live = living(request.param("live_id"));
            live.heartbeats++;
            return new LinkedHashMap<String, Object>();
        });
        server.api("MEDIA_LINK_MIC_HEARTBEAT", request -> {
            Live live = living(request.param("live_id"));
            live.linkMicHeartbeats++;
            return new LinkedHashMap<String, Object>();
        });
        server.api("MEDIA_LIVE_INFO_GET", request -> {
            Live live = live(request.param("live_id"));
            if (live == null) {
                throw new ApiError(CODE_LIVE_NOT_LIVING, "直播不存在");
            }
            return streamsInfo(live);
        });
        server.api("MEDIA_LIVE_STOP", request -> {
            request.requireUser();
            Live live = live(request.param("live_id"));
            if (live == null) {
                throw new ApiError(CODE_LIVE_NOT_LIVING, "直播不存在");
            }
            if (live.status != STATUS_CLOSED) {
                live.status = STATUS_CLOSED;
                live.stopMillis = System.currentTimeMillis();
                live.stopTime = time(live.stopMillis);
                tellStatus(live);
                server.area(AnchorArea.class).endLive(live.liveId, live.anchorUid, live.title, live.cover);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("audience_count", live.audience.size());
            data.put("live_total_time", live.startMillis == 0 ? 0 : (live.stopMillis - live.startMillis) / 1000);
            return data;
        });
        server.api("IM_CENTER_ROOM_ADMINISTRATOR_LIST_GET", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("administratorList", users(anchor().adminsOf(request.param("room_id", ""))));
            return data;
        });
        server.api("IM_CENTER_ROOM_FORBID_LIST_GET_V2", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("forbid_list", users(anchor().forbiddenOf(request.param("room_id", ""))));
            return data;
        });

        LongConnServer longConn = server.area(LongConnArea.class).longConn;
        longConn.on("c.jr", (conn, uid, message) -> {
            String roomId = message.optString("liveid");
            Live live = live(roomId);
            if (live != null && live.kicked.contains(uid)) {
                return answer("c.jr", CODE_LIVE_NOT_LIVING, "已被踢出房间", message.opt("bd"));
            }
            conn.joinRoom(roomId, uid);
            if (live != null) {
                live.audience.add(uid);
            }
            tellAudience(conn, roomId, uid);
            server.area(PubChatArea.class).entered(conn, roomId, uid);
            return answer("c.jr", 0, "", message.opt("bd"));
        });
        longConn.on("c.lr", (conn, uid, message) -> {
            String roomId = message.optString("liveid");
            conn.leaveRoom(roomId, uid);
            tellAudience(conn, roomId, uid);
            return answer("c.lr", 0, "", message.opt("bd"));
        });
        longConn.on("c.flri", (conn, uid, message) -> {
            String roomId = message.optString("liveid");
            JSONObject bd = message.optJSONObject("bd");
            if (roomId.isEmpty() && bd != null) {
                roomId = bd.optString("room_id");
            }
            Live live = live(roomId);
            if (live == null) {
                return answer("c.flri", CODE_LIVE_NOT_LIVING, "直播不存在", bd);
            }
            JSONObject info = roomInfo(live);
            conn.deliverToUser(uid, conn.roomMessage(roomId, 0, "c.flri", info));
            return answer("c.flri", 0, "", info);
        });
        longConn.on("c.cf", (conn, uid, message) -> manage(conn, uid, message, "c.cf", "cf"));
        longConn.on("c.kick", (conn, uid, message) -> manage(conn, uid, message, "c.kick", "kick"));
        longConn.on("c.ram", (conn, uid, message) -> manage(conn, uid, message, "c.ram", "ram"));
        longConn.on("c.asr", (conn, uid, message) -> {
            String roomId = message.optString("liveid");
            JSONObject bd = message.optJSONObject("bd");
            Live live = live(roomId);
            if (live != null && bd != null) {
                live.pushStatus = bd.optInt("status", live.pushStatus);
            }
            conn.deliverToRoom(roomId, conn.roomMessage(roomId, uid, "live.n.asr", bd == null ? new JSONObject() : bd));
            return answer("c.asr", 0, "", bd);
        });
    }

    /**
     * Forbid (c.cf), kick (c.kick) or admin (c.ram) change: op_type 1 sets it, 2 clears it. Only
     * the anchor or an admin of the room may do it. The user concerned hears cr.c.<name>, the room
     * cr.n.<name>.
     */
    private JSONObject manage(LongConnServer conn, long uid, JSONObject message, String ev, String name) throws JSONException {
        String roomId = message.optString("liveid");
        JSONObject bd = message.optJSONObject("bd");
        if (bd == null) {
            return answer(ev, LongConnServer.CODE_BAD_PACKET, "参数错误", null);
        }
        if (roomId.isEmpty()) {
            roomId = bd.optString("room_id");
        }
        Live live = live(roomId);
        long target = bd.optLong("uid");
        boolean set = bd.optInt("op_type") == 1;
        boolean allowed = live != null && (live.anchorUid == uid || anchor().adminsOf(roomId).contains(uid));
        if (!allowed || target == 0) {
            return answer(ev, CODE_LIVE_NOT_LIVING, "无权操作", bd);
        }
        switch (name) {
            case "cf":
                update(anchor().forbiddenOf(roomId), target, set);
                if (set) {
                    server.area(PubChatArea.class).forbidden(conn, roomId, target);
                }
                break;
            case "kick":
                update(live.kicked, target, set);
                if (set) {
                    conn.leaveRoom(roomId, target);
                    live.audience.remove(target);
                }
                break;
            default:
                update(anchor().adminsOf(roomId), target, set);
                break;
        }
        conn.deliverToUser(target, conn.roomMessage(roomId, uid, "cr.c." + name, bd));
        conn.deliverToRoom(roomId, conn.roomMessage(roomId, uid, "cr.n." + name, bd));
        return answer(ev, 0, "", bd);
    }

    private static void update(Set<Long> set, long uid, boolean add) {
        if (add) {
            set.add(uid);
        } else {
            set.remove(uid);
        }
    }

    /** The room's audience count, told to the room as cr.c.rac. */
    private void tellAudience(LongConnServer conn, String roomId, long from) throws JSONException {
        JSONObject count = new JSONObject().put("count", conn.roomMembers(roomId).size());
        conn.deliverToRoom(roomId, conn.roomMessage(roomId, from, "cr.c.rac", count));
    }

    /** The live's status (1 living, 2 closed) with its stream address, told to its room. */
    private void tellStatus(Live live) {
        try {
            LongConnServer conn = server.area(LongConnArea.class).longConn;
            JSONObject status = new JSONObject()
                    .put("status", live.status)
                    .put("stream_info", new JSONObject().put("stream_addr", live.streamAddr));
            conn.deliverToRoom(live.liveId, conn.roomMessage(live.liveId, live.anchorUid, "live.c.status", status));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Live living(String liveId) throws ApiError {
        Live live = live(liveId);
        if (live == null || live.status != STATUS_LIVING) {
            throw new ApiError(CODE_LIVE_NOT_LIVING, "直播未开始或已结束");
        }
        return live;
    }

    private Map<String, Object> streamsInfo(Live live) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("live_id", live.liveId);
        data.put("uid", live.anchorUid);
        data.put("title", live.title);
        data.put("cover", live.cover);
        data.put("landscape", live.landscape);
        data.put("pub_stat", live.pubStat);
        data.put("status", live.status);
        data.put("live_type", live.liveType);
        data.put("location", live.location);
        data.put("latitude", live.latitude);
        data.put("longitude", live.longitude);
        data.put("share_addr", live.shareAddr);
        data.put("stream_addr", live.streamAddr);
        data.put("stream_link_addr", live.streamAddr);
        data.put("start_time", live.startTime);
        data.put("stop_time", live.stopTime);
        return data;
    }

    private JSONObject roomInfo(Live live) throws JSONException {
        UserPageArea.Profile profile = server.area(UserPageArea.class).profile(live.anchorUid);
        JSONObject stream = new JSONObject()
                .put("status", live.status)
                .put("slot_id", 0)
                .put("stream_addr", live.streamAddr)
                .put("stream_link_addr", live.streamAddr)
                .put("user", new JSONObject().put("uid", live.anchorUid).put("nick", profile.nick).put("portrait", profile.portrait));
        JSONObject liveInfo = new JSONObject(streamsInfo(live))
                .put("stream_infos", new JSONArray().put(stream));
        JSONObject roomInfo = new JSONObject()
                .put("room_id", live.liveId)
                .put("title", live.title)
                .put("create_uid", live.anchorUid)
                .put("status", live.status)
                .put("describe", "");
        return new JSONObject()
                .put("room_info", roomInfo)
                .put("live_info", liveInfo)
                .put("anchor_info", new JSONObject().put("uid", live.anchorUid).put("nick", profile.nick).put("portrait", profile.portrait));
    }

    private static JSONObject answer(String ev, int err, String text, Object body) throws JSONException {
        return new JSONObject()
                .put("b", new JSONObject().put("ev", ev).put("err", err).put("c", text))
                .put("ms", new JSONArray().put(new JSONObject().put("tp", ev).put("bd", body == null ? new JSONObject() : body)));
    }

    private List<Map<String, Object>> users(Set<Long> uids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : uids) {
            UserPageArea.Profile profile = server.area(UserPageArea.class).profile(uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", uid);
            row.put("nick", profile.nick);
            row.put("portrait", profile.portrait);
            row.put("gender", 0);
            list.add(row);
        }
        return list;
    }

    private AnchorArea anchor() {
        return server.area(AnchorArea.class);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
