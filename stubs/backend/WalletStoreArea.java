/*
 * Part of the backend replacement (see BackendServer): wallets, withdrawals, bank cards, pay
 * tokens, the store application (real-name details, categories, application, review, bond
 * deposit) and the region list. In memory: each account's balance and bills (a user has a
 * personal and a shop account), bound cards, issued pay tokens, applications and deposit orders.
 * Payment is billing: a deposit order is created, but nothing here ever reports it paid.
 */
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class WalletStoreArea implements BackendArea {
    public static final float MIN_WITHDRAW = 1f;

    /** Merchant status: 0 not applied, 1 in review, 2 approved (bond unpaid), 3 refused, 4 open. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_REVIEWING = 1;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_REFUSED = 3;
    public static final int STATUS_OPEN = 4;

    /** One bill; order_type 3 is a withdrawal (status 0 applied, 1 remitted, 2 done, 3 failed). */
    public static class Bill {
        public String title;
        public String desc;
        public float amount;
        public int order_type;
        public int status;
        public String fail_reason = "";
    }

    public static class Account {
        public float balance;
        public float totalIncome;
        public float dayIncome;
        public int dayOrderNum;
        public float dayCommission;
        public float dayOrderAmount;
        /** Newest first. */
        public final List<Bill> bills = new CopyOnWriteArrayList<>();
    }

    public static class Card {
        public String cardNum;
        public String bankName;
        public String fullName;
        public String region;
        /** 1 in review, 2 usable, 3 refused. */
        public int stat;
    }

    public static class Application {
        public Map<String, String> fields = new LinkedHashMap<>();
        public int status = STATUS_NONE;
        public String qrUrl = "";
    }

    public static class Deposit {
        public long uid;
        public String buzId;
        public String price = "1000.00";
        /** 1 waiting for payment; nothing here moves it on. */
        public int status = 1;
    }

    /** Accounts by "uid:shop" / "uid:personal". */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Card> cards = new ConcurrentHashMap<>();
    /** Issued pay tokens and the user each belongs to; each can be spent once. */
    public final Map<String, Long> tokens = new ConcurrentHashMap<>();
    public final Map<Long, Application> applications = new ConcurrentHashMap<>();
    public final Map<String, Deposit> deposits = new ConcurrentHashMap<>();

    public static final List<String> BANKS = Arrays.asList("中国工商银行", "中国建设银行", "中国农业银行", "中国银行",
            "交通银行", "招商银行", "中国邮政储蓄银行", "其他银行");
    /** Branch names the full-name check searches. */
    public static final List<String> BRANCHES = Arrays.asList("杭州银行股份有限公司西湖支行", "宁波银行股份有限公司江北支行",
            "广州农村商业银行股份有限公司天河支行", "上海浦东发展银行股份有限公司静安支行");
    public static final String[][] CATEGORIES = {{"1", "服饰鞋包"}, {"2", "美妆个护"}, {"3", "食品生鲜"},
            {"4", "母婴玩具"}, {"5", "家居日用"}, {"6", "数码家电"}};
    /** Province -> city -> districts. */
    public final Map<String, Map<String, List<String>>> regions = new LinkedHashMap<>();

    /**
     * Uid 10001 starts with an open shop, 268.5 in its shop account and 36.8 in its personal one.
     */
    public WalletStoreArea() {
        region("北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区", "丰台区");
        region("上海市", "上海市", "黄浦区", "徐汇区", "静安区", "浦东新区", "闵行区");
        region("广东省", "广州市", "越秀区", "天河区", "海珠区", "白云区");
        region("广东省", "深圳市", "福田区", "罗湖区", "南山区", "宝安区");
        region("浙江省", "杭州市", "上城区", "西湖区", "滨江区", "余杭区");
        region("浙江省", "宁波市", "海曙区", "江北区", "鄞州区");
        region("四川省", "成都市", "锦江区", "青羊区", "金牛区", "武侯区");
        // The shop of the mall's goods (MallArea) is open and has earned some money.
        Application open = new Application();
        open.status = STATUS_OPEN;
        applications.put(10001L, open);
        income(10001L, true, "商品订单收入", 268.5f);
        income(10001L, false, "推广佣金", 36.8f);
    }

    private void region(String province, String city, String... districts) {
        regions.computeIfAbsent(province, key -> new LinkedHashMap<>()).put(city, Arrays.asList(districts));
    }

    public Account account(long uid, boolean shop) {
        return accounts.computeIfAbsent(uid + (shop ? ":shop" : ":personal"), key -> new Account());
    }

    /** Money earned by an account (an order or a commission). */
    public void income(long uid, boolean shop, String title, float amount) {
        // Each income counts as one order and adds the full amount to every total, commission
        // included; nothing here resets the daily figures.
        Account account = account(uid, shop);
        account.balance += amount;
        account.totalIncome += amount;
        account.dayIncome += amount;
        account.dayOrderNum++;
        account.dayCommission += amount;
        account.dayOrderAmount += amount;
        Bill bill = new Bill();
        bill.title = title;
        bill.desc = "订单结算";
        bill.amount = amount;
        bill.order_type = 1;
        account.bills.add(0, bill);
    }

    private static String cardKey(long uid, int cardType) {
        return uid + ":" + cardType;
    }

    public Application application(long uid) {
        return applications.computeIfAbsent(uid, key -> new Application());
    }

    @Override
    public void install(BackendServer server) {
        server.api("EOS_USER_ANCHOR_WALLET", request -> header(account(request.requireUser(), false)));
        server.api("EOS_MER_GET_WALLET", request -> header(account(request.requireUser(), true)));
        server.api("EOS_USER_WALLET_DETAIL", request -> bills(account(request.requireUser(), false), request));
        server.api("EOS_MER_DETAIL_GET", request -> bills(account(request.requireUser(), true), request));
        server.api("EOS_MER_WITHDRAW_LIST", request -> bills(account(request.requireUser(), true), request));
        server.api("EOS_ANCHOR_WITHDRAW_AMOUNT", request -> {
            Account account = account(request.requireUser(), isShop(request));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("available_amount", account.balance);
            data.put("min_num", MIN_WITHDRAW);
            return data;
        });
        server.api("EOS_WITHDRAW_BANK_INFO", request -> {
            Card card = cards.get(cardKey(request.requireUser(), request.intParam("card_type", 2)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_bind", card == null ? 0 : 1);
            data.put("card_num", card == null ? "" : mask(card.cardNum));
            data.put("stat", card == null ? 0 : card.stat);
            return data;
        });
        server.api("EOS_RESOURCE_WITHDRAW_BANK_LIST", request -> {
            String name = request.param("name", "").trim();
            Map<String, Object> data = new LinkedHashMap<>();
            if (request.intParam("type", 0) == 1) {
                List<Map<String, Object>> branches = new ArrayList<>();
                for (String branch : BRANCHES) {
                    if (!name.isEmpty() && branch.contains(name)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("full_name", branch);
                        branches.add(row);
                    }
                }
                data.put("sub_bank_list", branches);
            } else {
                data.put("origin_name", BANKS);
            }
            return data;
        });
        server.api("EOS_RESOURCE_WITHDRAW_REGION_LIST", request -> {
            String province = request.param("province", "");
            String city = request.param("city", "");
            Map<String, Object> data = new LinkedHashMap<>();
            if (province.isEmpty()) {
                data.put("province", new ArrayList<>(regions.keySet()));
            } else if (city.isEmpty()) {
                Map<String, List<String>> cities = regions.get(province);
                data.put("city", cities == null ? new ArrayList<String>() : new ArrayList<>(cities.keySet()));
            } else {
                Map<String, List<String>> cities = regions.get(province);
                List<String> districts = cities == null ? null : cities.get(city);
                data.put("district", districts == null ? new ArrayList<String>() : districts);
            }
            return data;
        });
        server.api("EOS_ADD_WITHDRAW_BANK_INFO", request -> {
            long uid = request.requireUser();
            String cardNum = request.param("card_num", "").replace(" ", "");
            String bankName = request.param("bank_name", "");
            // Spaces are dropped first, so a number typed in groups of four still passes if it has
            // 16 to 19 digits.
            if (!cardNum.matches("\\d{16,19}")) {
                throw new ApiError(1, "银行卡号格式错误");
            }
            if (!BANKS.contains(bankName)) {
                throw new ApiError(1, "请选择开户银行");
            }
            if ("其他银行".equals(bankName) && !BRANCHES.contains(request.param("full_name", ""))
                    && !containsBranch(request.param("full_name", ""))) {
                throw new ApiError(1, "开户行全称错误");
            }
            if (request.param("province", "").isEmpty() || request.param("city", "").isEmpty()) {
                throw new ApiError(1, "请选择开户地区");
            }
            int cardType = request.intParam("card_type", 2);
            Card card = new Card();
            card.cardNum = cardNum;
            card.bankName = bankName;
            card.fullName = request.param("full_name", "");
            card.region = request.param("province", "") + " " + request.param("city", "") + " " + request.param("district", "");
            // A shop's card is reviewed before it can be used; a personal card can be used at once.
            card.stat = cardType == 1 ? 1 : 2;
            cards.put(cardKey(uid, cardType), card);
            return null;
        });
        server.api("EOS_USER_TOKEN_GET", request -> {
            long uid = request.requireUser();
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            data.put("token_time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
            return data;
        });
        server.api("EOS_ANCHOR_APPLY_WITHDRAW", request -> {
            long uid = request.requireUser();
            // The pay token is spent before the amount and card checks, so a refused withdrawal
            // still needs a fresh token.
            spendToken(request, uid);
            boolean shop = isShop(request);
            Account account = account(uid, shop);
            // coin_num is in hundredths: 150 gives 1.5 and passes, 99 gives 0.99 and is refused as
            // below MIN_WITHDRAW.
            float amount = request.intParam("coin_num", 0) / 100f;
            if (amount < MIN_WITHDRAW) {
                throw new ApiError(1, "提现金额不能小于" + MIN_WITHDRAW + "元");
            }
            if (amount > account.balance) {
                throw new ApiError(1, "余额不足");
            }
            boolean bank = "bankcard".equals(request.param("type", ""));
            if (bank) {
                Card card = cards.get(cardKey(uid, shop ? 1 : 2));
                if (card == null || card.stat != 2) {
                    throw new ApiError(1, "请先绑定可用的银行卡");
                }
            }
            // The amount leaves the balance at once and the bill stays at status 0; nothing here
            // moves a withdrawal on or returns the money.
            account.balance -= amount;
            Bill bill = new Bill();
            bill.title = bank ? "提现到银行卡" : "提现到微信";
            bill.desc = "提现申请已提交";
            bill.amount = -amount;
            bill.order_type = 3;
            bill.status = 0;
            account.bills.add(0, bill);
            return null;
        });
        server.api("CERT_DETAILS", request -> {
            long uid = request.requireUser();
            boolean certified = server.area(UserPageArea.class).certified.contains(uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_cert", certified ? 1 : 0);
            // The real-name check keeps no name or number, so the form asks for both.
            data.put("cert_name", "");
            data.put("cert_no", "");
            return data;
        });
        server.api("EOS_MERCHANT_GOODS_CATEGARY", request -> {
            List<Map<String, Object>> category = new ArrayList<>();
            for (String[] item : CATEGORIES) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("catId", Integer.parseInt(item[0]));
                row.put("catName", item[1]);
                category.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("category", category);
            return data;
        });
        server.api("EOS_SHOP_NAME_GET", request -> {
            long uid = request.requireUser();
            if (shopNameTaken(request.param("shopName", ""), uid)) {
                throw new ApiError(1, "店铺名称已被使用");
            }
            return null;
        });
        server.api("EOS_MERCHANT_PROFILE_ADD", request -> {
            long uid = request.requireUser();
            Application application = application(uid);
            if (application.status == STATUS_REVIEWING || application.status == STATUS_APPROVED || application.status == STATUS_OPEN) {
                throw new ApiError(1, "入驻申请已提交");
            }
            for (String field : new String[]{"shop_name", "telephone", "email", "area_id", "goods_category", "address",
                    "username", "id_card", "id_front", "id_back"}) {
                if (request.param(field, "").isEmpty()) {
                    throw new ApiError(1, "请完善入驻信息");
                }
            }
            if (shopNameTaken(request.param("shop_name", ""), uid)) {
                throw new ApiError(1, "店铺名称已被使用");
            }
            application.fields.clear();
            // Every request parameter is stored, so shop_name here is what shopNameTaken compares
            // against other users' applications.
            application.fields.putAll(request.params);
            application.status = STATUS_REVIEWING;
            return null;
        });
        server.api("EOS_MERCHANT_STATUS", request -> {
            long uid = request.requireUser();
            Application application = application(uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", application.status);
            data.put("url", application.qrUrl);
            // The review of a submitted application is done by the time it is next asked about.
            if (application.status == STATUS_REVIEWING) {
                // data already holds the old status, so the first query after submitting answers 1
                // and the next answers 2 or 3.
                application.status = valid(application) ? STATUS_APPROVED : STATUS_REFUSED;
            }
            return data;
        });
        server.api("EOS_MER_CREATE_DEPOSIT", request -> {
            long uid = request.requireUser();
            spendToken(request, uid);
            if (application(uid).status != STATUS_APPROVED) {
                throw new ApiError(1, "当前无需缴纳保证金");
            }
            Deposit deposit = new Deposit();
            deposit.uid = uid;
            deposit.buzId = "D" + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            deposits.put(deposit.buzId, deposit);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", deposit.buzId);
            // app_id and partnerid are fixed and sign is a hex String hash of the order id, so the
            // order carries no real WeChat Pay signature.
            order.put("app_id", "wx0000000000000000");
            order.put("partnerid", "1900000000");
            order.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            order.put("packageValue", "Sign=WXPay");
            order.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            order.put("sign", Integer.toHexString(deposit.buzId.hashCode()));
            order.put("buz_id", deposit.buzId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_type", 2);
            data.put("order_data", order);
            return data;
        });
        server.api("EOS_PAYMENT_DETAIL_GET", request -> {
            Deposit deposit = deposits.get(request.param("buz_id", ""));
            if (deposit == null) {
                throw new ApiError(1, "订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", deposit.status);
            data.put("price", deposit.price);
            data.put("buz_id", deposit.buzId);
            return data;
        });
    }

    private static boolean containsBranch(String fullName) {
        for (String branch : BRANCHES) {
            if (!fullName.isEmpty() && branch.contains(fullName)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isShop(ApiRequest request) {
        return "true".equals(request.param("is_shop", "false"));
    }

    private void spendToken(ApiRequest request, long uid) throws ApiError {
        // The token is removed before the owner check, so a token shown by another user is used up
        // as well.
        Long owner = tokens.remove(request.param("token", ""));
        if (owner == null || owner != uid) {
            throw new ApiError(1, "交易凭证无效");
        }
    }

    private boolean shopNameTaken(String name, long uid) {
        for (Map.Entry<Long, Application> entry : applications.entrySet()) {
            if (entry.getKey() != uid && name.equals(entry.getValue().fields.get("shop_name"))) {
                return true;
            }
        }
        return false;
    }

    /** The review: an 18-character ID number, an 11-digit phone and a mail address. */
    private static boolean valid(Application application) {
        Map<String, String> fields = application.fields;
        // An id_card of 17 digits then X, a telephone of 1 plus ten digits and any email with @
        // pass; a 10-digit phone refuses the application.
        return fields.getOrDefault("id_card", "").matches("\\d{17}[0-9X]")
                && fields.getOrDefault("telephone", "").matches("1\\d{10}")
                && fields.getOrDefault("email", "").contains("@");
    }

    private static String mask(String cardNum) {
        return cardNum.length() <= 4 ? cardNum : "**** **** **** " + cardNum.substring(cardNum.length() - 4);
    }

    private static Map<String, Object> header(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("current_balance", account.balance);
        data.put("day_income", account.dayIncome);
        data.put("total_income", account.totalIncome);
        data.put("day_order_num", account.dayOrderNum);
        data.put("day_commission_total", account.dayCommission);
        data.put("day_order_detail", account.dayOrderAmount);
        return data;
    }

    /** A page of bills from offset last_id; type 2 keeps withdrawals only. */
    private static Map<String, Object> bills(Account account, ApiRequest request) {
        // last_id is an offset, not a bill id: with 12 bills and page_size 10 the first page gives
        // last_id 10 and has_more true, the next 2 bills and last_id 12.
        int offset = Math.max(0, request.intParam("last_id", 0));
        int size = Math.max(1, request.intParam("page_size", 10));
        boolean withdrawals = request.intParam("type", 1) == 2;
        List<Bill> list = new ArrayList<>();
        for (Bill bill : account.bills) {
            if (!withdrawals || bill.order_type == 3) {
                list.add(bill);
            }
        }
        List<Bill> page = list.subList(Math.min(offset, list.size()), Math.min(offset + size, list.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("last_id", offset + page.size());
        data.put("has_more", offset + page.size() < list.size());
        data.put("list", new ArrayList<>(page));
        return data;
    }
}
