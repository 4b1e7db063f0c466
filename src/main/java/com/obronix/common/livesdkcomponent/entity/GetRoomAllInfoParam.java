/*
 * Carries the current user uid, creator uid and room id for a request for all room information.
 * The constructor sets all three fields.
 */
package com.obronix.common.livesdkcomponent.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

public class GetRoomAllInfoParam<T> extends BaseDataEntity<T> {

    /*当前登录用户uid*/
    public long uid;

    /*	房间创建用户，若创建人退出，会把房间删除连接层不再更新*/
    public long creator_id;

    /*	房间room_id*/
    public String room_id;

    public GetRoomAllInfoParam(long uid, long creator_id, String room_id) {
        this.uid = uid;
        this.creator_id = creator_id;
        this.room_id = room_id;
    }
}
