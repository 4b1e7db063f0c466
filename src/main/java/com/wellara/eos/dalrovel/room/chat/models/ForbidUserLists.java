package com.wellara.eos.dalrovel.room.chat.models;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

public class ForbidUserLists extends BaseDataEntity implements ProguardKeep {
    @SerializedName("forbid_list")
    public ArrayList<ForbidBean> forbidList;

    public static class ForbidBean implements ProguardKeep {
        @SerializedName("uid")
        public long uid;
        @SerializedName("portrait")
        public String portrait;
        @SerializedName("gender")
        public int gender;
        @SerializedName("nick")
        public String nick;
    }
}
