/*
 * Holds the summary of a finished live session, mapped from JSON keys by Gson's SerializedName:
 * income total with currency type, total live time, audience count and the live user's info.
 */
package com.obronix.common.livedata.api.room;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

public class CloseLiveEntity extends BaseDataEntity {

    @SerializedName("income")
    public Income income;

    @SerializedName("live_total_time")
    public long liveTotalTime;

    @SerializedName("audience_count")
    public int audienceCount;

    @SerializedName("live_user_info")
    public UserInfoEntity liveUserInfo;

    /**
     * Read from the nested object under the income key; its total is a long.
     */
    public static class Income {
        @SerializedName("total")
        public long total;
        @SerializedName("currency_type")
        public String currencyType;
    }
}
