/*
 * Holds string keys as public static final constants, and each value spells out exactly its own
 * field name, odd spellings included. Only IMAGE_SCALE is shown in use: UrlBuilder passes the same
 * text as a literal to ServiceInfoManager.getUrl to fetch the scaling service address. The class
 * has no methods or state, so its constants serve only as shared names whose string value is what
 * a lookup sees.
 */
package app.api;

/**
 * These are compile-time constants, so Java inlines them into callers, and changing a value needs
 * those callers rebuilt. Keys must stay distinct, because two equal values could not be told apart
 * by any lookup on the string.
 */
public class ApiNames {
    public static final String EOS_MERCHANT_STATUS = "EOS_MERCHANT_STATUS";
    public static final String EOS_USER_LOGOUT = "EOS_USER_LOGOUT";
    public static final String EOS_USER_LOGOUT_REASON = "EOS_USER_LOGOUT_REASON";

    /**
     * The value keeps REALATIONS exactly as the name has it, so anything matching on the text must
     * use that spelling.
     */
    public static final String EOS_USER_PROFILE_REALATIONS = "EOS_USER_PROFILE_REALATIONS";

    public static final String EOS_LIVING_CREATE_PRE = "EOS_LIVING_CREATE_PRE";
    /**
     * Both name and value end in a lowercase l, and a lookup by exact string needs that same
     * casing.
     */
    public static final String EOS_LIVING_PRE_DETAIl = "EOS_LIVING_PRE_DETAIl";
    public static final String EOS_LIVING_LIST = "EOS_LIVING_LIST";

    /**
     * These two use the IM_CENTER prefix rather than EOS, and the prefix is part of the value
     * itself.
     */
    public static final String IM_CENTER_ROOM_ADMINISTRATOR_CHECK = "IM_CENTER_ROOM_ADMINISTRATOR_CHECK";
    public static final String IM_CENTER_ROOM_FORBID_LIST_GET = "IM_CENTER_ROOM_FORBID_LIST_GET";
    public static final String EOS_LIVING_PRE_DEL = "EOS_LIVING_PRE_DEL";

    public static final String EOS_SHOP_GOODS_LIST = "EOS_SHOP_GOODS_LIST";
    public static final String EOS_SHOP_DISPLAY_GOODS_OP = "EOS_SHOP_DISPLAY_GOODS_OP";
    public static final String EOS_SHOP_TOP_GOODS_OP = "EOS_SHOP_TOP_GOODS_OP";

    public static final String EOS_LIVE_REPLAY_LIST = "EOS_LIVE_REPLAY_LIST";
    public static final String EOS_LIVE_REPLAY_DEL = "EOS_LIVE_REPLAY_DEL";

    public static final String EOS_SHOP_IMPORTS_GOODS_LIST = "EOS_SHOP_IMPORTS_GOODS_LIST";
    public static final String EOS_SHOP_MANU_GOODS_OP = "EOS_SHOP_MANU_GOODS_OP";
    /**
     * OWEN is kept as written, in both name and value.
     */
    public static final String EOS_SHOP_SET_OWEN_GOODS = "EOS_SHOP_SET_OWEN_GOODS";
    public static final String EOS_SHOP_OWNER_GOODS_LIST = "EOS_SHOP_OWNER_GOODS_LIST";

    public static final String EOS_MEDIA_LIVE_PREPARE_FE = "EOS_MEDIA_LIVE_PREPARE_FE";
    public static final String EOS_MEDIA_LIVE_CLOSEINFO_FE = "EOS_MEDIA_LIVE_CLOSEINFO_FE";

    public static final String EOS_H5_STORE_AGREEMENT = "EOS_H5_STORE_AGREEMENT";
    public static final String EOS_SHOP_NAME_GET = "EOS_SHOP_NAME_GET";
    public static final String EOS_UPDATE_USER_PROFILE = "EOS_UPDATE_USER_PROFILE";
    public static final String EOS_USER_CENTER_INFO = "EOS_USER_CENTER_INFO";
    public static final String EOS_RESOURCE_WITHDRAW_REGION_LIST = "EOS_RESOURCE_WITHDRAW_REGION_LIST";
    public static final String EOS_RESOURCE_WITHDRAW_BANK_LIST = "EOS_RESOURCE_WITHDRAW_BANK_LIST";



    /**
     * UrlBuilder does not reference this constant but passes the literal "IMAGE_SCALE" to
     * ServiceInfoManager.getUrl, so the literal there and this value must stay equal to name the
     * same address.
     */
    public static final String IMAGE_SCALE = "IMAGE_SCALE";

    /**
     * Like IMAGE_SCALE and the USER_RELATIONSHIP group below, these keys carry no EOS prefix, and
     * a caller cannot add or drop one without changing the key.
     */
    public static final String CERT_NOTICE = "CERT_NOTICE";
    public static final String CERT_DETAILS = "CERT_DETAILS";
    public static final String CERT_TICKET = "CERT_TICKET";
    public static final String IMAGE_UPLOAD = "IMAGE_UPLOAD";


    public static final String USER_RELATIONSHIP_NUMS = "USER_RELATIONSHIP_NUMS";
    public static final String USER_RELATIONSHIP_RELATIONS = "USER_RELATIONSHIP_RELATIONS";
    public static final String USER_RELATIONSHIP_LIST_FOLLOW = "USER_RELATIONSHIP_LIST_FOLLOW";
    public static final String USER_RELATIONSHIP_LIST_FANS = "USER_RELATIONSHIP_LIST_FANS";
    public static final String USER_RELATIONSHIP_FOLLOW = "USER_RELATIONSHIP_FOLLOW";
    public static final String USER_RELATIONSHIP_UNFOLLOW = "USER_RELATIONSHIP_UNFOLLOW";
    public static final String USER_PROFILE_LOC_UPDATE = "USER_PROFILE_LOC_UPDATE";

    public static final String EOS_MERCHANT_PROFILE_ADD = "EOS_MERCHANT_PROFILE_ADD";
    /**
     * CATEGARY is kept as written, in both name and value.
     */
    public static final String EOS_MERCHANT_GOODS_CATEGARY = "EOS_MERCHANT_GOODS_CATEGARY";

    /**
     * BANERR is kept as written, in both name and value.
     */
    public static final String EOS_MALL_BANERR = "EOS_MALL_BANERR";
    public static final String EOS_MALL_LIST = "EOS_MALL_LIST";
    public static final String EOS_H5_GOODS_DETAIL = "EOS_H5_GOODS_DETAIL";
    public static final String EOS_MALL_OTHER_LIST = "EOS_MALL_OTHER_LIST";

    public static final String EOS_PUSH_REGISTER = "EOS_PUSH_REGISTER";

    public static final String EOS_APPRENTICE_SHARE_URL_GET = "EOS_APPRENTICE_SHARE_URL_GET";

    public static final String EOS_H5_JOINAPPLY = "EOS_H5_JOINAPPLY";
    public static final String EOS_H5_POLICY = "EOS_H5_POLICY";
    public static final String EOS_H5_QUESTION = "EOS_H5_QUESTION";
    public static final String EOS_H5_ABOUT_ME = "EOS_H5_ABOUT_ME";
    public static final String EOS_H5_USER_AGREE = "EOS_H5_USER_AGREE";
    public static final String EOS_USER_AGREEMENT = "EOS_USER_AGREEMENT";

    public static final String EOS_MER_CREATE_DEPOSIT = "EOS_MER_CREATE_DEPOSIT";

    public static final String EOS_PAYMENT_DETAIL_GET = "EOS_PAYMENT_DETAIL_GET";

    public static final String EOS_USER_TOKEN_GET = "EOS_USER_TOKEN_GET";
    public static final String EOS_MER_PAYMENT_CREATE = "EOS_MER_PAYMENT_CREATE";
    public static final String EOS_MER_DETAIL_GET = "EOS_MER_DETAIL_GET";

    public static final String EOS_ANCHOR_APPLY_WITHDRAW = "EOS_ANCHOR_APPLY_WITHDRAW";
    public static final String EOS_ANCHOR_WITHDRAW_AMOUNT = "EOS_ANCHOR_WITHDRAW_AMOUNT";
    public static final String EOS_MER_WITHDRAW_LIST = "EOS_MER_WITHDRAW_LIST";
    public static final String EOS_USER_WALLET_DETAIL = "EOS_USER_WALLET_DETAIL";
    public static final String EOS_MER_GET_WALLET = "EOS_MER_GET_WALLET";
    public static final String EOS_USER_ANCHOR_WALLET = "EOS_USER_ANCHOR_WALLET";

    public static final String EOS_WITHDRAW_BANK_INFO = "EOS_WITHDRAW_BANK_INFO";
    public static final String EOS_ADD_WITHDRAW_BANK_INFO = "EOS_ADD_WITHDRAW_BANK_INFO";

    /**
     * New keys follow the same pattern: the value repeats the field name exactly.
     */
    public static final String EOS_SHARE_POSTER_APP_GET = "EOS_SHARE_POSTER_APP_GET";
}
