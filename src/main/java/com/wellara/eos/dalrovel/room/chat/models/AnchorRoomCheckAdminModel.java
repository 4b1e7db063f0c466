/*
 * The administrator check's response body, parsed into result.
 */
package com.wellara.eos.dalrovel.room.chat.models;

import com.obronix.common.login.entities.BaseModel;

/**
 * 查询某个用户是否是直播间管理员的结果
 */
public class AnchorRoomCheckAdminModel extends BaseModel {
    public boolean result;
}
