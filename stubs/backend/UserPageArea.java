/*
 * Part of the backend replacement (see BackendServer): the user pages. In memory: each user's
 * profile (nick, portrait), who follows whom, the real-name state and its tickets, the VIP state,
 * closed accounts, and uploaded files. The user centre shows the shop state and the wallet figures
 * of WalletStoreArea and the newest live notice of AnchorArea.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;

public class UserPageArea implements BackendArea {

    public static class Profile {
        public String nick;
        public String portrait = "";
    }

    public final Map<Long, Profile> profiles = new ConcurrentHashMap<>();
    /** Whom each user follows. */
    public final Map<Long, Set<Long>> following = new ConcurrentHashMap<>();
    /** Users who passed the real-name check (they may go live). */
    public final Set<Long> certified = new CopyOnWriteArraySet<>();
    /** Real-name orders handed out, by order number, with the user they belong to. */
    public final Map<String, Long> certOrders = new ConcurrentHashMap<>();
    public final Set<Long> vips = new CopyOnWriteArraySet<>();
    public final Set<Long> closedAccounts = new CopyOnWriteArraySet<>();
    /** Uploaded files, by the address handed back. */
    public final Map<String, String> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger uploadCount = new AtomicInteger();
    private BackendServer server;

    public static final String[] CLOSE_REASONS = {"不想用了", "账号不安全", "有多个账号", "其他原因"};

    /**
     * Uid 10001 starts with a shop-owner nick here, the same uid WalletStoreArea seeds with an
     * open shop.
     */
    public UserPageArea() {
        profile(10001L).nick = "优选好物店主";
    }

    /**
     * Any uid gets a profile on first read, nicknamed 用户 plus the uid, so reading a closed
     * account's profile creates it again.
     */
    public Profile profile(long uid) {
        return profiles.computeIfAbsent(uid, key -> {
            Profile profile = new Profile();
            profile.nick = "用户" + key;
            return profile;
        });
    }

    public Set<Long> followingOf(long uid) {
        return following.computeIfAbsent(uid, key -> new CopyOnWriteArraySet<>());
    }

    public List<Long> fansOf(long uid) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> entry : following.entrySet()) {
            if (entry.getValue().contains(uid)) {
                fans.add(entry.getKey());
            }
        }
        return fans;
    }

    /** How viewer relates to user: self, mutual, following, befollow or null. */
    public String relation(Long viewer, long user) {
        if (viewer == null) {
            return "null";
        }
        if (viewer == user) {
            return "self";
        }
        boolean follows = followingOf(viewer).contains(user);
        boolean followed = followingOf(user).contains(viewer);
        // If 5 follows 7 and 7 follows 5, relation(5L, 7) gives mutual; if only 7 follows 5, it
        // gives befollow.
        return follows && followed ? "mutual" : follows ? "following" : followed ? "befollow" : "null";
    }

    @Override
    public void install(BackendServer server) {
        this.server = server;
        server.api("EOS_USER_CENTER_INFO", request -> centerInfo(request.longParam("uid", 0), request.intParam("type", 1)));
        server.api("EOS_USER_PROFILE_REALATIONS", request -> {
            long uid = request.longParam("id", 0);
            Map<String, Object> followInfo = followInfo(uid);
            followInfo.put("relation", relation(viewer(request), uid));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("u_infos", userModel(uid));
            data.put("follow_info", followInfo);
            return data;
        });
        server.api("USER_RELATIONSHIP_FOLLOW", request -> {
            long uid = request.requireUser();
            long target = request.longParam("id", 0);
            if (target == uid) {
                throw new ApiError(1, "不能关注自己");
            }
            followingOf(uid).add(target);
            return null;
        });
        server.api("USER_RELATIONSHIP_UNFOLLOW", request -> {
            followingOf(request.requireUser()).remove(request.longParam("id", 0));
            return null;
        });
        server.api("USER_RELATIONSHIP_LIST_FOLLOW", request -> relationPage(new ArrayList<>(followingOf(request.longParam("id", 0))), request));
        server.api("USER_RELATIONSHIP_LIST_FANS", request -> relationPage(fansOf(request.longParam("id", 0)), request));
        server.api("EOS_UPDATE_USER_PROFILE", request -> {
            Profile profile = profile(request.requireUser());
            if (request.param("nick") != null) {
                profile.nick = request.param("nick");
            }
            if (request.param("portrait") != null) {
                profile.portrait = request.param("portrait");
            }
            return null;
        });
        server.api("EOS_USER_LOGOUT_REASON", request -> {
            List<Map<String, Object>> reasons = new ArrayList<>();
            for (int i = 0; i < CLOSE_REASONS.length; i++) {
                Map<String, Object> reason = new LinkedHashMap<>();
                reason.put("id", i + 1);
                reason.put("name", CLOSE_REASONS[i]);
                reasons.add(reason);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reason", reasons);
            return data;
        });
        server.api("EOS_USER_LOGOUT", request -> {
            long uid = request.requireUser();
            closedAccounts.add(uid);
            profiles.remove(uid);
            following.remove(uid);
            for (Set<Long> set : following.values()) {
                set.remove(uid);
            }
            server.sessions.close(request.param("sid"));
            return null;
        });
        server.api("CERT_TICKET", request -> {
            long uid = request.requireUser();
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            certOrders.put(orderNo, uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderNo", orderNo);
            data.put("sign", Integer.toHexString((orderNo + uid).hashCode()));
            data.put("version", "1.0.0");
            data.put("nonceRandom", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            return data;
        });
        server.api("CERT_NOTICE", request -> {
            long uid = request.requireUser();
            Long owner = certOrders.remove(request.param("orderNo", ""));
            // Any non-empty name and idNo pass with an order of the same user; nothing here checks
            // them against an identity record, and a failed try still uses up the order.
            if (owner == null || owner != uid || request.param("name", "").isEmpty() || request.param("idNo", "").isEmpty()) {
                throw new ApiError(1, "实名认证失败");
            }
            certified.add(uid);
            return null;
        });
        server.api("IMAGE_UPLOAD", request -> {
            String url = server.baseUrl() + "/files/" + uploadCount.incrementAndGet();
            uploads.put(url, request.body);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            return data;
        });
    }

    private Map<String, Object> userModel(long uid) {
        Profile profile = profile(uid);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("uid", uid);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("nick", profile.nick);
        p.put("portrait", profile.portrait);
        model.put("profile", p);
        return model;
    }

    private Map<String, Object> followInfo(long uid) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("following", followingOf(uid).size());
        info.put("followers", fansOf(uid).size());
        return info;
    }

    /**
     * Type 2 asks for the shop view, with the shop account's figures and an order section; any
     * other type gives the personal account and two more tools.
     */
    private Map<String, Object> centerInfo(long uid, int type) {
        boolean anchor = certified.contains(uid);
        WalletStoreArea wallets = server.area(WalletStoreArea.class);
        // shop_cert_status 5: the store is open.
        int shopStatus = wallets.application(uid).status == WalletStoreArea.STATUS_OPEN ? 5 : wallets.application(uid).status;
        Map<String, Object> cert = new LinkedHashMap<>();
        cert.put("bond", 0);
        cert.put("cert_status", anchor ? 1 : 0);
        cert.put("shop_cert_status", shopStatus);
        Map<String, Object> equity = new LinkedHashMap<>();
        equity.put("is_vip", vips.contains(uid));
        equity.put("icon", "");
        List<Map<String, Object>> wallet = new ArrayList<>();
        WalletStoreArea.Account account = wallets.account(uid, type == 2);
        if (type == 2) {
            wallet.add(figure(1, "店铺余额", account.balance));
            wallet.add(figure(2, "可提现", account.balance));
            wallet.add(figure(3, "今日订单", account.dayOrderNum));
            wallet.add(figure(4, "今日收益", account.dayIncome));
        } else {
            wallet.add(figure(1, "累计收益", account.totalIncome));
            wallet.add(figure(3, "可提现", account.balance));
            wallet.add(figure(4, "今日收益", account.dayIncome));
        }
        List<Map<String, Object>> schemes = new ArrayList<>();
        List<Map<String, Object>> tools = new ArrayList<>();
        tools.add(scheme("我的店铺", "eos://myshop?uid=" + uid, 0));
        if (type != 2) {
            tools.add(scheme("直播预告", "eos://liveannouncelist", 0));
            tools.add(scheme("实名认证", "eos://faceverify", 0));
        }
        schemes.add(section("必备工具", tools));
        if (type == 2) {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (String title : new String[]{"待付款", "待发货", "已发货", "已完成", "售后"}) {
                orders.add(scheme(title, "", 0));
            }
            schemes.add(section("我的订单", orders));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_anchor", anchor);
        data.put("u_info", userModel(uid));
        data.put("cert_info", cert);
        data.put("follow_info", followInfo(uid));
        data.put("equity", equity);
        data.put("wallet_info", wallet);
        data.put("scheme_list", schemes);
        data.put("live_notice", liveNotice(uid));
        return data;
    }

    private static Map<String, Object> figure(int type, String title, float num) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", type);
        item.put("title", title);
        item.put("show_num", num);
        return item;
    }

    /** The user's newest live notice; ln_id "0" when there is none. */
    private Map<String, Object> liveNotice(long uid) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("uid", String.valueOf(uid));
        notice.put("ln_id", "0");
        for (AnchorArea.Notice item : server.area(AnchorArea.class).notices) {
            if (item.uid == uid) {
                notice.put("ln_id", item.lnId);
                notice.put("title", item.title);
                notice.put("cover", item.cover);
                notice.put("pre_image", item.preImage);
                notice.put("living_time", item.livingTime);
                notice.put("goods_id", item.goodsIds);
                break;
            }
        }
        return notice;
    }

    private static Map<String, Object> section(String headline, List<Map<String, Object>> items) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("headline", headline);
        section.put("scheme_url", "");
        section.put("child_items", items);
        return section;
    }

    private static Map<String, Object> scheme(String title, String url, int num) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("scheme_img", "");
        item.put("scheme_url", url);
        item.put("show_num", num);
        return item;
    }

    private Object relationPage(List<Long> users, ApiRequest request) {
        Long viewer = viewer(request);
        int start = Math.max(0, request.intParam("start", 0));
        int count = Math.max(1, request.intParam("count", 20));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = start; i < users.size() && i < start + count; i++) {
            long uid = users.get(i);
            Profile profile = profile(uid);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("nick", profile.nick);
            user.put("portrait", profile.portrait);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("relation", relation(viewer, uid));
            // is_living is fixed at 0 here, so no listed user ever shows as live.
            item.put("is_living", 0);
            item.put("user", user);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // start is the next offset: with 25 users, start 20 and count 20 give 5 items, then start
        // 25 and has_more false.
        data.put("start", start + list.size());
        data.put("has_more", start + list.size() < users.size());
        data.put("total", users.size());
        data.put("list", list);
        return data;
    }

    private static Long viewer(ApiRequest request) {
        // A viewer counts only when the sid's session belongs to the uid parameter; otherwise it
        // is null and every relation reads null.
        Long uid = request.server.sessions.userOf(request.param("sid"));
        return uid != null && String.valueOf(uid).equals(request.param("uid")) ? uid : null;
    }
}
