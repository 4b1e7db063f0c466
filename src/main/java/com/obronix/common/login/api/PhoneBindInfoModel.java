/*
 * Response model for the bind-info query from LoginNetManager.getPhoneBindInfo: an error code and
 * message, plus a list of entries that each hold a platform string, a uid and a unionId.
 */
package com.obronix.common.login.api;

import com.google.gson.annotations.SerializedName;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;

public class PhoneBindInfoModel implements ProguardKeep {
    public int dm_error;
    public String error_msg;
    public Data data;

    public boolean isSuccess() {
        return dm_error == 0;
    }

    public class Data implements ProguardKeep {
        /**
         * Gson maps the JSON key bind_info onto this field.
         */
        @SerializedName("bind_info")
        public List<BindInfo> bindInfo;

        public class BindInfo implements ProguardKeep {
            public String plat;
            public long uid;
            public String unionId;
        }
    }
}
