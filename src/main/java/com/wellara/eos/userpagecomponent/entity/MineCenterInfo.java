/*
 * Gson-mapped response model for a personal center screen. The top-level object gathers an anchor
 * flag, a user model, certification state, follow counts, VIP equity, wallet entries, a live
 * notice and a list of link sections. Each nested static class mirrors one nested JSON object, and
 * each implements Serializable so that none of them blocks Java serialization of the outer object.
 * When the JSON omits a key, Gson leaves the field at its default: null for objects and lists,
 * false for booleans and 0 for numbers.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.wellara.eos.basecomponent.login.UserModel;
import com.obronix.common.login.entities.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MineCenterInfo extends BaseModel implements Serializable {

    @SerializedName("is_anchor")
    public boolean is_anchor;

    @SerializedName("u_info")
    public UserModel u_info;

    @SerializedName("cert_info")
    public cert_info cert_info;

    @SerializedName("follow_info")
    public follow_info follow_info;

    @SerializedName("equity")
    public equity equity;

    /**
     * This is a list of wallet entries rather than one object, so it is null, not empty, when the
     * key is absent.
     */
    @SerializedName("wallet_info")
    public ArrayList<wallet_info> wallet_info;

    @SerializedName("live_notice")
    public live_notice live_notice;

    @SerializedName("scheme_list")
    public ArrayList<scheme_list> scheme_list;

    /**
     * A titled section with its own URL and a nested list of child entries, each of which carries
     * a count, a title, an image and a URL.
     */
    public static class scheme_list implements Serializable {

        @SerializedName("headline")
        public String headline;

        @SerializedName("scheme_url")
        public String scheme_url;

        @SerializedName("child_items")
        public ArrayList<child_items> child_items;

        public static class child_items implements Serializable {

            @SerializedName("show_num")
            public int show_num;
            @SerializedName("title")
            public String title;
            @SerializedName("scheme_img")
            public String scheme_img;
            @SerializedName("scheme_url")
            public String scheme_url;

        }
    }

    public static class live_notice implements Serializable {

        @SerializedName("uid")
        public String uid;
        @SerializedName("ln_id")
        public String ln_id;
        @SerializedName("live_id")
        public String live_id;
        @SerializedName("title")
        public String title;
        @SerializedName("cover")
        public String cover;
        @SerializedName("pre_image")
        public String pre_image;
        /**
         * The JSON key is "living_time" while the field is live_time, so the annotation alone
         * decides the mapping and renaming the field is harmless.
         */
        @SerializedName("living_time")
        public String live_time;
        /**
         * The list holds boxed Integers, so each id is parsed from a JSON number.
         */
        @SerializedName("goods_id")
        public List<Integer> goods_id;
    }

    public static class equity implements Serializable {

        @SerializedName("is_vip")
        public boolean is_vip;
        @SerializedName("icon")
        public String icon;
    }

    public static class follow_info implements Serializable {

        @SerializedName("following")
        public int following;
        @SerializedName("followers")
        public int followers;
    }

    public static class wallet_info implements Serializable {

        @SerializedName("type")
        public int type;
        @SerializedName("title")
        public String title;
        /**
         * This show_num is a float, unlike the int in child_items, so a fractional amount such as
         * 12.5 is kept.
         */
        @SerializedName("show_num")
        public float show_num;

        @Override
        public String toString() {
            return "wallet_info{" +
                    "type=" + type +
                    ", title='" + title + '\'' +
                    ", show_num=" + show_num +
                    '}';
        }
    }

    public static class cert_info implements Serializable {

        @SerializedName("bond")
        public int bond;
        @SerializedName("cert_status")
        public int cert_status;
        @SerializedName("shop_cert_status")
        public int shop_cert_status;
    }
}
