/*
 * Carries an anchor's uid and the top contributors, each with uid, contribution amount, rank and
 * nested user info, mapped from JSON keys by Gson's SerializedName.
 */
package com.obronix.common.livedata.api.room;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

import java.util.ArrayList;

public class ContributionEntity<E> extends BaseDataEntity<E> {
    @SerializedName("anchor")
    public long anchorUid;
    /**
     * Read from the top_three key; nothing here limits the list to three entries or orders it by
     * rank.
     */
    @SerializedName("top_three")
    public ArrayList<ContributionUserInfo> contributionUserInfos;



    public static class ContributionUserInfo {
        @SerializedName("uid")
        public long uid;
        @SerializedName("contribution")
        public int contribution;
        @SerializedName("rank")
        public int rank;
        @SerializedName("user_info")
        public UserInfoEntity userInfo;

        /**
         * Prints the nested user info through its own toString, labelled userInfoEntity rather
         * than by the field name.
         */
        @Override
        public String toString() {
            return "ContributionUserInfo{" +
                    "uid=" + uid +
                    ", contribution=" + contribution +
                    ", rank=" + rank +
                    ", userInfoEntity=" + userInfo +
                    '}';
        }
    }
}
