/*
 * Part of the backend replacement (see BackendServer): the anchor side of live selling. In memory:
 * the goods each live sells (in list order, with the one in the showcase), the live notices each
 * anchor publishes, the replays of finished lives with their figures, and each room's admins and
 * forbidden users. Store goods of an anchor are the MallArea goods the anchor sells or imported
 * into the shop; mall goods are all MallArea goods.
 *
 * The live-room areas feed it through the public methods: setLiveGoods when a live is prepared
 * with goods, endLive when a live closes, and the admin/forbid sets of a room.
 */
package backend;

import longconn.LongConnServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every route below reads and writes the public collections that follow. They are concurrent maps
 * or copy-on-write lists and sets, so handlers may iterate over a snapshot while another change
 * lands, and the live-room areas may change them directly. install must run before any other
 * method, because mall() and tellShowcase read the server it stores.
 */
public class AnchorArea implements BackendArea {
    /**
     * Used as the default pagesize of page() and as the fixed page length of listPage().
     */
    public static final int PAGE_SIZE = 10;

    /** The goods one live sells. */
    public static class LiveGoods {
        /**
         * Fixed by the first goodsOf call for the live; later calls with another uid leave it
         * unchanged.
         */
        public final long anchorUid;
        /**
         * List order is the order the goods lists return. Entries are kept unique by a contains
         * check before each add, and EOS_SHOP_TOP_GOODS_OP moves an entry to index 0.
         */
        public final List<String> goodsIds = new CopyOnWriteArrayList<>();
        /** The goods in the showcase, or null. */
        public volatile String displayId;
        /**
         * Whether the showcase is visible. displayId can stay set while this is false (op_type 2
         * or 4).
         */
        public volatile boolean displayShown;

        public LiveGoods(long anchorUid) {
            this.anchorUid = anchorUid;
        }
    }

    /** One live notice. */
    public static class Notice {
        /**
         * Assigned as 100 plus a running count, so the first notice of the process gets "101".
         */
        public String lnId;
        public long uid;
        public String title;
        public String cover;
        public String preImage;
        /** As the app sends it, e.g. 2024年3月5日14时30分. */
        public String livingTime;
        /**
         * Parsed from the digit runs of the goods_id parameter.
         */
        public List<Integer> goodsIds = new ArrayList<>();
        /**
         * Its size is the detail's sub_num, and membership of the session's user gives sub_status.
         */
        public final Set<Long> subscribers = new CopyOnWriteArraySet<>();
    }

    /** One finished live and its figures. */
    public static class Replay {
        /**
         * The figures below start at zero; EOS_MEDIA_LIVE_CLOSEINFO_FE reports whatever they hold.
         */
        public String liveId;
        public long anchorUid;
        public String title = "";
        public String cover = "";
        public String liveTime = "";
        public long likeNums;
        public int shareCount;
        public int chatCount;
        public int uniqueVisits;
        public float sellAmount;
        public int orderNum;
        public int fansNum;
    }

    /**
     * Keyed by live id; entries are created on first lookup through goodsOf, including by
     * read-only routes.
     */
    public final Map<String, LiveGoods> liveGoods = new ConcurrentHashMap<>();
    /**
     * Newest first, because EOS_LIVING_CREATE_PRE inserts at index 0.
     */
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    /**
     * Newest first, because endLive inserts at index 0.
     */
    public final List<Replay> replays = new CopyOnWriteArrayList<>();
    /** Admin uids by room id. */
    public final Map<String, Set<Long>> admins = new ConcurrentHashMap<>();
    /** Forbidden uids by room id. */
    public final Map<String, Set<Long>> forbidden = new ConcurrentHashMap<>();
    private final AtomicInteger noticeCount = new AtomicInteger();
    private BackendServer server;

    /**
     * anchorUid only matters when the entry is created: goodsOf("L1", 5) followed by goodsOf("L1",
     * 7) returns the entry whose anchorUid is 5.
     */
    public LiveGoods goodsOf(String liveId, long anchorUid) {
        return liveGoods.computeIfAbsent(liveId, key -> new LiveGoods(anchorUid));
    }

    /** The goods a live was prepared with. */
    public void setLiveGoods(String liveId, long anchorUid, List<?> goodsIds) {
        LiveGoods goods = goodsOf(liveId, anchorUid);
        // Adds to what the live already sells; nothing is removed. String.valueOf makes Integer 3
        // and "3" the same id, and ids already present are skipped.
        for (Object id : goodsIds) {
            if (!goods.goodsIds.contains(String.valueOf(id))) {
                goods.goodsIds.add(String.valueOf(id));
            }
        }
    }

    /** A live closed: it becomes a replay of its anchor. */
    public Replay endLive(String liveId, long anchorUid, String title, String cover) {
        // A second call for the same live returns the stored replay as it was, without taking the
        // new title or cover.
        for (Replay replay : replays) {
            if (replay.liveId.equals(liveId)) {
                return replay;
            }
        }
        Replay replay = new Replay();
        replay.liveId = liveId;
        replay.anchorUid = anchorUid;
        replay.title = title == null ? "" : title;
        replay.cover = cover == null ? "" : cover;
        // The close time, in a format other than the notice's living_time.
        replay.liveTime = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new java.util.Date());
        replays.add(0, replay);
        return replay;
    }

    /**
     * Creates an empty set on first lookup, so a mere check also leaves an entry behind.
     */
    public Set<Long> adminsOf(String roomId) {
        return admins.computeIfAbsent(roomId, key -> new CopyOnWriteArraySet<>());
    }

    public Set<Long> forbiddenOf(String roomId) {
        return forbidden.computeIfAbsent(roomId, key -> new CopyOnWriteArraySet<>());
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        // With an empty live_id it lists the store goods of anchor_uid (default 0). Otherwise it
        // lists the live's goods in live order, and drops ids the mall no longer finds.
        server.api("EOS_SHOP_GOODS_LIST", request -> {
            String liveId = request.param("live_id", "");
            long anchor = request.longParam("anchor_uid", 0);
            List<MallArea.Goods> list;
            LiveGoods live = null;
            if (liveId.isEmpty()) {
                list = storeGoods(anchor);
            } else {
                live = goodsOf(liveId, anchor);
                list = new ArrayList<>();
                for (String id : live.goodsIds) {
                    MallArea.Goods item = mall().find(id);
                    if (item != null) {
                        list.add(item);
                    }
                }
            }
            // The live is the showcase source and importedInto is null, so has_import is always 0
            // here.
            Map<String, Object> reply = page(list, request, live, null);
            // The showcase entry appears only when goods are set, shown, and still found in the
            // mall.
            if (live != null && live.displayId != null && live.displayShown) {
                MallArea.Goods shown = mall().find(live.displayId);
                if (shown != null) {
                    reply.put("display_windor_info", item(shown, live, null));
                }
            }
            return reply;
        });
        server.api("EOS_SHOP_IMPORTS_GOODS_LIST", request -> {
            long anchor = request.longParam("anchor_uid", 0);
            // list_type 1 (the default) gives the store goods; any other value gives a copy of all
            // mall goods.
            List<MallArea.Goods> list = request.intParam("list_type", 1) == 1 ? storeGoods(anchor) : new ArrayList<>(mall().goods);
            String liveId = request.param("live_id", "");
            // Looked up with get, so an unknown live id creates no entry. As importedInto it marks
            // goods already in the live with has_import 1, while is_display stays false.
            LiveGoods live = liveId.isEmpty() ? null : liveGoods.get(liveId);
            return page(list, request, null, live);
        });
        server.api("EOS_SHOP_SET_OWEN_GOODS", request -> {
            long uid = request.requireUser();
            String liveId = request.param("live_id", "");
            if (liveId.isEmpty()) {
                throw new ApiError(1, "直播不存在");
            }
            // The caller becomes the anchor when the live has no entry yet. Ids unknown to the
            // mall and duplicates are skipped without error.
            LiveGoods live = goodsOf(liveId, uid);
            for (String id : ids(request.param("goods_id", ""))) {
                if (mall().find(id) != null && !live.goodsIds.contains(id)) {
                    live.goodsIds.add(id);
                }
            }
            return null;
        });
        server.api("EOS_SHOP_TOP_GOODS_OP", request -> {
            LiveGoods live = goodsOf(request.param("live_id", ""), request.requireUser());
            String id = request.param("goods_id", "");
            // remove returns false for an id not in the live, so nothing moves. For [a, b, c],
            // topping c gives [c, a, b].
            if (live.goodsIds.remove(id)) {
                live.goodsIds.add(0, id);
            }
            return null;
        });
        server.api("EOS_SHOP_DISPLAY_GOODS_OP", request -> {
            LiveGoods live = goodsOf(request.param("live_id", ""), request.requireUser());
            int op = request.intParam("op_type", 0);
            String id = request.param("goods_id", "0");
            // Ops 1 and 2 set the showcase goods, shown or hidden. Ops 3 and 4 show or hide the
            // goods already set. Any other op changes nothing, yet the room is still told.
            if (op == 1 || op == 2) {
                if (!live.goodsIds.contains(id)) {
                    throw new ApiError(1, "商品不在直播间");
                }
                live.displayId = id;
                live.displayShown = op == 1;
            } else if (op == 3 || op == 4) {
                if (live.displayId == null) {
                    throw new ApiError(1, "橱窗没有商品");
                }
                live.displayShown = op == 3;
            }
            // The room hears the showcase after every accepted op, including a repeat of the
            // current state.
            tellShowcase(request.param("room_id", ""), request.param("live_id", ""), live);
            return null;
        });
        server.api("EOS_LIVING_CREATE_PRE", request -> {
            Notice notice = new Notice();
            notice.uid = request.requireUser();
            notice.lnId = String.valueOf(100 + noticeCount.incrementAndGet());
            notice.title = request.param("title", "");
            notice.cover = request.param("cover", "");
            notice.preImage = request.param("pre_image", "");
            notice.livingTime = request.param("living_time", "");
            // ids yields only digit runs, so parseInt fails only on a run beyond int range. The
            // ids are parsed before the title check.
            for (String id : ids(request.param("goods_id", ""))) {
                notice.goodsIds.add(Integer.parseInt(id));
            }
            // Checked before the insert, so a rejected notice is never stored, although the
            // counter has already advanced.
            if (notice.title.isEmpty() || notice.livingTime.isEmpty()) {
                throw new ApiError(1, "请填写直播标题和时间");
            }
            notices.add(0, notice);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ln_id", notice.lnId);
            data.put("uid", String.valueOf(notice.uid));
            return data;
        });
        server.api("EOS_LIVING_LIST", request -> {
            // Filters by the uid parameter rather than the session. last_id is the row index the
            // page starts at (see listPage).
            long uid = request.longParam("uid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Notice notice : notices) {
                if (notice.uid == uid) {
                    rows.add(noticeRow(notice));
                }
            }
            return listPage(rows, request.intParam("last_id", 0));
        });
        server.api("EOS_LIVING_PRE_DEL", request -> {
            long uid = request.requireUser();
            Notice notice = notice(request.param("ln_id", ""));
            // A notice of another user gets the same error as a missing one.
            if (notice == null || notice.uid != uid) {
                throw new ApiError(1, "预告不存在");
            }
            notices.remove(notice);
            return null;
        });
        server.api("EOS_LIVING_PRE_DETAIl", request -> {
            Notice notice = notice(request.param("ln_id", ""));
            if (notice == null) {
                // Falls back to the id parameter when ln_id matches nothing.
                notice = notice(request.param("id", ""));
            }
            if (notice == null) {
                throw new ApiError(1, "预告不存在");
            }
            UserPageArea.Profile profile = server.area(UserPageArea.class).profile(notice.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", notice.title);
            data.put("cover", notice.cover);
            data.put("pre_image", notice.preImage);
            data.put("uid", notice.uid);
            data.put("ln_id", notice.lnId);
            data.put("sub_num", String.valueOf(notice.subscribers.size()));
            data.put("nick", profile.nick);
            data.put("portrait", profile.portrait);
            // Without a known session, viewer is null and sub_status is 0.
            Long viewer = server.sessions.userOf(request.param("sid"));
            data.put("sub_status", viewer != null && notice.subscribers.contains(viewer) ? 1 : 0);
            // In seconds, clamped at 0: a start 90 s ahead gives 90. A past start, or an
            // unreadable living_time (startOf 0), gives 0.
            data.put("remaining_time", Math.max(0, (startOf(notice) - System.currentTimeMillis()) / 1000));
            data.put("goods_id", notice.goodsIds);
            return data;
        });
        server.api("EOS_LIVE_REPLAY_LIST", request -> {
            long anchor = request.longParam("anchor_uid", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Replay replay : replays) {
                if (replay.anchorUid == anchor) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("live_id", replay.liveId);
                    row.put("title", replay.title);
                    row.put("cover", replay.cover);
                    // A replay has no separate image, so the cover doubles as pre_image, and
                    // liveTime fills both time keys.
                    row.put("pre_image", replay.cover);
                    row.put("live_time", replay.liveTime);
                    row.put("living_time", replay.liveTime);
                    rows.add(row);
                }
            }
            return listPage(rows, request.intParam("last_id", 0));
        });
        server.api("EOS_LIVE_REPLAY_DEL", request -> {
            long uid = request.requireUser();
            String liveId = request.param("live_id", "");
            for (Replay replay : replays) {
                if (replay.liveId.equals(liveId) && replay.anchorUid == uid) {
                    // Removing during the loop is allowed, because the copy-on-write iterator
                    // walks a snapshot; the handler returns at the first match.
                    replays.remove(replay);
                    return null;
                }
            }
            throw new ApiError(1, "回放不存在");
        });
        server.api("EOS_MEDIA_LIVE_CLOSEINFO_FE", request -> {
            String liveId = request.param("live_id", "");
            for (Replay replay : replays) {
                if (replay.liveId.equals(liveId)) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("like_nums", replay.likeNums);
                    data.put("share_count", replay.shareCount);
                    data.put("chat_count", replay.chatCount);
                    data.put("unique_visits", replay.uniqueVisits);
                    data.put("sell_amount", replay.sellAmount);
                    data.put("order_num", replay.orderNum);
                    data.put("fans_num", replay.fansNum);
                    List<Map<String, Object>> sells = new ArrayList<>();
                    // Every order counts as a self-run order; the promotion row is always zeros.
                    sells.add(sell("自营订单", replay.orderNum, replay.sellAmount, 0));
                    sells.add(sell("推广订单", 0, 0, 0));
                    data.put("sell_list", sells);
                    return data;
                }
            }
            throw new ApiError(1, "直播不存在");
        });
        server.api("IM_CENTER_ROOM_FORBID_LIST_GET", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // A missing room_id reads the "" room, whose set is created empty.
            for (long uid : forbiddenOf(request.param("room_id", ""))) {
                UserPageArea.Profile profile = server.area(UserPageArea.class).profile(uid);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("nick", profile.nick);
                row.put("portrait", profile.portrait);
                row.put("gender", 0);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("forbid_list", list);
            return data;
        });
        server.api("IM_CENTER_ROOM_ADMINISTRATOR_CHECK", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            // check_uid defaults to 0, which matches only if 0 was added as an admin.
            data.put("result", adminsOf(request.param("room_id", "")).contains(request.longParam("check_uid", 0)));
            return data;
        });
    }

    /** The room hears the showcase (goods_display_notify): the goods shown, or is_show 0. */
    private void tellShowcase(String roomId, String liveId, LiveGoods live) {
        // With no room_id the live id serves as the room.
        String room = roomId.isEmpty() ? liveId : roomId;
        // null when no goods are set or the mall no longer has them.
        MallArea.Goods shown = live.displayId == null ? null : mall().find(live.displayId);
        try {
            LongConnServer conn = server.area(LongConnArea.class).longConn;
            // Without a long-connection server the change is kept but nobody is told.
            if (conn == null) {
                return;
            }
            // is_show is 1 only when the goods are shown and still found. goods_info still goes
            // out when they are hidden, as long as they resolve.
            JSONObject body = new JSONObject().put("is_show", live.displayShown && shown != null ? 1 : 0);
            if (shown != null) {
                // The Gson round trip sends the same row the goods lists return.
                body.put("goods_info", new JSONObject(BackendServer.GSON.toJson(item(shown, live, null))));
            }
            // The notice goes out under the live's anchor uid as sender.
            conn.deliverToRoom(room, conn.roomMessage(room, live.anchorUid, "goods_display_notify", body));
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked and the routes that call this
            // need not declare it.
            throw new IllegalStateException(e);
        }
    }

    private MallArea mall() {
        return server.area(MallArea.class);
    }

    /** The goods an anchor sells or imported into the shop. */
    private List<MallArea.Goods> storeGoods(long anchor) {
        List<MallArea.Goods> list = new ArrayList<>();
        // The anchor's own goods come first in mall order; imports follow in importsOf order,
        // skipping unknown ids and goods already listed.
        for (MallArea.Goods item : mall().goods) {
            if (item.merchantUid == anchor) {
                list.add(item);
            }
        }
        for (String id : mall().importsOf(anchor)) {
            MallArea.Goods item = mall().find(id);
            if (item != null && !list.contains(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** One page of goods rows: page/pagesize, with data, total, last_page and last_id. */
    private Map<String, Object> page(List<MallArea.Goods> list, ApiRequest request, LiveGoods live, LiveGoods importedInto) {
        // Both values are clamped to at least 1. With 23 goods, pagesize 10 and page 3, rows 20 to
        // 22 are returned, last_page is (23+9)/10 = 3 and last_id is "4". An empty list gives
        // total 0 and last_page 1.
        int size = Math.max(1, request.intParam("pagesize", PAGE_SIZE));
        int page = Math.max(1, request.intParam("page", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) {
            rows.add(item(list.get(i), live, importedInto));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", rows);
        reply.put("total", list.size());
        reply.put("last_page", Math.max(1, (list.size() + size - 1) / size));
        // Always page + 1, even on the last page.
        reply.put("last_id", String.valueOf(page + 1));
        return reply;
    }

    private static Map<String, Object> item(MallArea.Goods goods, LiveGoods live, LiveGoods importedInto) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Goods ids must be numeric here; any other id throws NumberFormatException.
        row.put("goodsId", Integer.parseInt(goods.id));
        row.put("goodsName", goods.name);
        row.put("goodsImg", goods.img);
        row.put("shopPrice", goods.price);
        row.put("has_import", importedInto != null && importedInto.goodsIds.contains(goods.id) ? 1 : 0);
        // A boolean, unlike has_import, which is sent as 0 or 1.
        row.put("is_display", live != null && goods.id.equals(live.displayId) && live.displayShown);
        return row;
    }

    private Notice notice(String lnId) {
        for (Notice notice : notices) {
            if (notice.lnId.equals(lnId)) {
                return notice;
            }
        }
        return null;
    }

    private Map<String, Object> noticeRow(Notice notice) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ln_id", notice.lnId);
        row.put("title", notice.title);
        row.put("cover", notice.cover);
        row.put("pre_image", notice.preImage);
        row.put("living_time", notice.livingTime);
        row.put("live_time", notice.livingTime);
        row.put("live_id", "");
        // As the app reads it: 1 while the notice is still ahead, 0 once its start has passed.
        row.put("expired", startOf(notice) < System.currentTimeMillis() ? 0 : 1);
        row.put("goods_id", notice.goodsIds);
        return row;
    }

    /** Pages of a notice or replay list: last_id is the index the next page starts at. */
    private static Map<String, Object> listPage(List<Map<String, Object>> rows, int from) {
        // A negative from reads as 0. A from past the end gives an empty list, last_id equal to
        // from, and has_more false. With 25 rows from 20: rows 20 to 24, last_id 25, has_more
        // false.
        int start = Math.max(0, from);
        List<Map<String, Object>> list = rows.subList(Math.min(start, rows.size()), Math.min(start + PAGE_SIZE, rows.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        // Copied because subList is only a view of rows.
        data.put("list", new ArrayList<>(list));
        data.put("last_id", start + list.size());
        data.put("has_more", start + list.size() < rows.size());
        return data;
    }

    private static Map<String, Object> sell(String title, int orders, float sales, float reward) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("order_num", String.valueOf(orders));
        // Floats are sent as their Java text, so 0 becomes "0.0".
        row.put("sale_num", String.valueOf(sales));
        row.put("reward_num", String.valueOf(reward));
        return row;
    }

    /** The start of a notice in milliseconds, from its living_time text; 0 when unreadable. */
    public static long startOf(Notice notice) {
        try {
            // Parsed in the default time zone. The RuntimeException branch also covers a null
            // livingTime. The 0 on failure makes noticeRow report expired 0 and the detail report
            // remaining_time 0.
            return new SimpleDateFormat("yyyy年M月d日H时mm分", Locale.CHINA).parse(notice.livingTime).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** The ids in a list parameter, sent as "1,2" or "[1, 2]". */
    public static List<String> ids(String value) {
        List<String> ids = new ArrayList<>();
        // Any run of digits counts: "[1, 2]" gives ["1", "2"], "a12b3" gives ["12", "3"], and null
        // gives an empty list. The result cannot be modified.
        Matcher matcher = Pattern.compile("\\d+").matcher(value == null ? "" : value);
        while (matcher.find()) {
            ids.add(matcher.group());
        }
        return Collections.unmodifiableList(ids);
    }
}
