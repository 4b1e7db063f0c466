/*
 * Gson maps one chat message: from and to users, g_ext and privilege_info objects, a glc color
 * array, text from c, an int c_tp, live_id and at_uid.
 */
package com.obronix.common.livedata.api.pchat;

import com.google.gson.annotations.SerializedName;
import com.obronix.common.livedata.api.room.UserInfoEntity;
import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 公共消息
 */
public class PublicMessageEntity<E> extends BaseDataEntity<E> {

    @SerializedName("from")
    public UserInfoEntity fromUser;//谁说的

    @SerializedName("to")
    public UserInfoEntity toUser;
    //消息对象的参数
    @SerializedName("g_ext")
    public MessageExtra gExt;
    @SerializedName("glc")
    public ColorEntity glc;//颜色码
    @SerializedName("c")
    public String content;
    @SerializedName("c_tp")
    public int cTp;
    @SerializedName("live_id")
    public String liveId;//房间id

    @SerializedName("at_uid")
    public int atUid;//可用于提高回复消息中@某人的功能

    @SerializedName("privilege_info")
    public PrivilegeInfo privilegeInfo;

    /**
     * This class has no fields, so Gson keeps nothing from inside g_ext or privilege_info, only
     * whether each object was present.
     */
    public static class MessageExtra {

    }

    public static class PrivilegeInfo {

    }
}
