package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.wellara.eos.basecomponent.login.UserModel;

/**
 * Owner header of a shop (EOS_USER_PROFILE_REALATIONS): the owner's profile and follow counts.
 */
public class ShopOwnerEntity extends ShopItem {
    @SerializedName("u_infos")
    public UserModel u_infos;
    @SerializedName("follow_info")
    public FollowInfo follow_info;
    /**
     * Not sent with the owner; copied from the goods list's shop_name.
     */
    public String shopName;

    public ShopOwnerEntity() {
        super(0);
    }

    public static class FollowInfo {
        @SerializedName("following")
        public int following;
        @SerializedName("followers")
        public int followers;
        /**
         * The viewer's relation to the owner: following, befollow, mutual, null or self.
         */
        @SerializedName("relation")
        public String relation;
    }
}
