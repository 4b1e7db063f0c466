/*
 * Holds the end-of-live summary that Gson fills from JSON: audience count, total live time, host
 * user info and income.
 */
package com.obronix.common.livesdkcomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.livedata.api.room.UserInfoEntity;

/**
 * 结束直播数据，观众拉取到结束直播时的信息
 */
public class CloseLiveEntity extends BaseDataEntity{

    /**
     * audience_count : 1287
     * live_total_time : 368
     * live_user_info : {"uid":123456,"gender":0}
     * income : {"currency_type":"FJB","total":100000}
     */

    @SerializedName("audience_count")
    public int audienceCount;
    @SerializedName("live_total_time")
    public long liveTotalTime;
    @SerializedName("live_user_info")
    public UserInfoEntity liveUserInfo;
    @SerializedName("income")
    public IncomeEntity income;

    /**
     * Gson fills this nested object from "income". Its total is a long, and the sample values are
     * 100000 with currency "FJB".
     */
    public static class IncomeEntity {
        /**
         * currency_type : FJB
         * total : 100000
         */

        @SerializedName("currency_type")
        public String currencyType;
        @SerializedName("total")
        public long total;
    }
}
