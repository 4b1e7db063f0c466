/*
 * One room administrator as parsed from the admin list: uid, nickname and portrait.
 */
package com.wellara.eos.anchor.room.entity;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * 直播间的一个管理员
 */
public class AnchorRoomAdminItemEntity implements ProguardKeep {
    public long uid;
    public String nick;
    public String portrait;
}
