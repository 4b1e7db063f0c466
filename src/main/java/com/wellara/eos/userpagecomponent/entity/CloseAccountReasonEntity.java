/*
 * Holds the reasons for closing an account, each with the id and name Gson reads from the reply.
 */
package com.wellara.eos.userpagecomponent.entity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

/**
 * The reasons offered for closing an account (EOS_USER_LOGOUT_REASON).
 */
public class CloseAccountReasonEntity extends BaseModel {
    @SerializedName("reason")
    public List<CloseAccountReason> reason;

    public static class CloseAccountReason {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        /**
         * Local selection state of the list.
         */
        public transient boolean isChecked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
