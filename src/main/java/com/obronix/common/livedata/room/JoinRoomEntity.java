/*
 * Join-room data entity adding a user id and a room id.
 */
package com.obronix.common.livedata.room;

import com.obronix.common.livedata.core.BaseDataEntity;

public class JoinRoomEntity<E extends Object> extends BaseDataEntity<E> {
    public Long uid;
    public String room_id;
}
