/*
 * Part of the backend replacement (see BackendServer): the mall and the shops. In memory: the
 * goods on sale (featured goods and the recommended list, each with its merchant), the banners,
 * and the goods each user has imported into their shop. Pages are numbered from 1; last_id in a
 * reply is the number of the next page.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class MallArea implements BackendArea {
    public static final int PAGE_SIZE = 10;

    /** One item on sale. */
    public static class Goods {
        public final String id;
        public final String name;
        public final String img;
        public final String price;
        public final String shareMoney;
        public final long merchantUid;
        public final boolean featured;
        public int sales;

        public Goods(String id, String name, String img, String price, String shareMoney, long merchantUid, boolean featured) {
            this.id = id;
            this.name = name;
            this.img = img;
            this.price = price;
            this.shareMoney = shareMoney;
            this.merchantUid = merchantUid;
            this.featured = featured;
        }
    }

    public final List<Goods> goods = new CopyOnWriteArrayList<>();
    /** Banner image and scheme pairs. */
    public final List<String[]> banners = new CopyOnWriteArrayList<>();
    /** Goods ids each user has imported into their shop, in import order. */
    public final Map<Long, Set<String>> imports = new ConcurrentHashMap<>();
    /** Shop names by merchant uid. */
    public final Map<Long, String> shopNames = new ConcurrentHashMap<>();

    public MallArea() {
        shopNames.put(10001L, "优选好物店");
        for (int i = 1; i <= 12; i++) {
            goods.add(new Goods(String.valueOf(1000 + i), "精选商品" + i, "", String.valueOf(50 + i), String.valueOf(5 + i % 4), 10001L, true));
        }
        for (int i = 1; i <= 24; i++) {
            goods.add(new Goods(String.valueOf(2000 + i), "推荐商品" + i, "", String.valueOf(20 + i), String.valueOf(1 + i % 3), 10001L, false));
        }
        banners.add(new String[]{"", "eos://myshop?uid=10001"});
        banners.add(new String[]{"", "eos://liveannouncelist"});
    }

    public Goods find(String id) {
        for (Goods item : goods) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    public Set<String> importsOf(long uid) {
        return imports.computeIfAbsent(uid, key -> new CopyOnWriteArraySet<>());
    }

    @Override
    public void install(BackendServer server) {
        server.api("EOS_MALL_BANERR", request -> {
            List<Map<String, Object>> mall = new ArrayList<>();
            for (String[] banner : banners) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("img", banner[0]);
                item.put("scheme", banner[1]);
                mall.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mall", mall);
            return data;
        });
        server.api("EOS_MALL_LIST", request -> page(listOf(true), request, viewer(request)));
        server.api("EOS_MALL_OTHER_LIST", request -> page(listOf(false), request, viewer(request)));
        server.api("EOS_SHOP_MANU_GOODS_OP", request -> {
            long uid = request.requireUser();
            Goods item = find(request.param("goods_id", ""));
            if (item == null) {
                throw new ApiError(1, "商品不存在");
            }
            if (item.merchantUid == uid) {
                throw new ApiError(1, "自己的商品无需导入");
            }
            if ("2".equals(request.param("op"))) {
                importsOf(uid).add(item.id);
            } else {
                importsOf(uid).remove(item.id);
            }
            return null;
        });
        server.api("EOS_SHOP_OWNER_GOODS_LIST", request -> {
            long owner = request.longParam("uid", 0);
            Long viewer = viewer(request);
            List<Goods> shop = new ArrayList<>();
            for (Goods item : goods) {
                if (item.merchantUid == owner) {
                    shop.add(item);
                }
            }
            for (String id : importsOf(owner)) {
                Goods item = find(id);
                if (item != null) {
                    shop.add(item);
                }
            }
            int page = Math.max(1, request.intParam("last_id", 1));
            List<Map<String, Object>> data = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < shop.size() && i < page * PAGE_SIZE; i++) {
                Goods item = shop.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("goods_id", Long.parseLong(item.id));
                row.put("goods_name", item.name);
                row.put("goods_img", item.img);
                row.put("shop_price", item.price);
                // Imported goods may be taken out of the shop by its owner.
                row.put("is_deletable", viewer != null && viewer == owner && item.merchantUid != owner ? 1 : 0);
                data.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("shop_name", shopNames.get(owner));
            reply.put("last_id", page * PAGE_SIZE < shop.size() ? String.valueOf(page + 1) : "");
            reply.put("data", data);
            return reply;
        });
    }

    private List<Goods> listOf(boolean featured) {
        List<Goods> list = new ArrayList<>();
        for (Goods item : goods) {
            if (item.featured == featured) {
                list.add(item);
            }
        }
        return list;
    }

    private Object page(List<Goods> list, ApiRequest request, Long viewer) {
        int page = Math.max(1, request.intParam("last_id", 1));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < list.size() && i < page * PAGE_SIZE; i++) {
            Goods item = list.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goods_id", item.id);
            row.put("goods_name", item.name);
            row.put("goods_img", item.img);
            row.put("goods_price", item.price);
            row.put("share_money", item.shareMoney);
            row.put("sale_num", item.sales);
            row.put("sale_num_str", String.valueOf(item.sales));
            row.put("mer_uid", item.featured ? (Object) String.valueOf(item.merchantUid) : (Object) item.merchantUid);
            row.put("shop_name", shopNames.get(item.merchantUid));
            if (item.featured) {
                row.put("status", viewer != null && importsOf(viewer).contains(item.id) ? "2" : "1");
            }
            rows.add(row);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("last_id", page + 1);
        reply.put("list", rows);
        reply.put("has_more", page * PAGE_SIZE < list.size());
        return reply;
    }

    /** The signed-in user of a request, or null for a visitor. */
    private static Long viewer(ApiRequest request) {
        Long uid = request.server.sessions.userOf(request.param("sid"));
        return uid != null && String.valueOf(uid).equals(request.param("uid")) ? uid : null;
    }
}
