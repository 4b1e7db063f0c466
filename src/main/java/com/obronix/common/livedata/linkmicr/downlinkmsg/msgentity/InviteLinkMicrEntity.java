/*
 * Gson model of a mic invitation: the room and the offered slot, plus the inviting user's id and
 * profile.
 */
package com.obronix.common.livedata.linkmicr.downlinkmsg.msgentity;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.core.BaseDataEntity;

public class InviteLinkMicrEntity extends BaseDataEntity {
    @SerializedName("live_id")
    public String live_id;
    @SerializedName("slot_id")
    public int slot_id;
    /**
     * inviter_uid is parsed separately from inviter.uid, and nothing here keeps the two equal.
     */
    @SerializedName("inviter_uid")
    public int inviter_uid;
    @SerializedName("inviter")
    public Inviter inviter;

    /**
     * nickName and portraitUrl take their values from the JSON keys nick and portrait, not from
     * their own names.
     */
    public static class Inviter {
        @SerializedName("uid")
        public int uid;
        @SerializedName("nick")
        public String nickName;
        @SerializedName("portrait")
        public String portraitUrl;
        @SerializedName("hometown")
        public String hometown;
    }
}
