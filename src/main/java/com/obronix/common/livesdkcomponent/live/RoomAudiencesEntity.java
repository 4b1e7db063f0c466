/*
 * Adds the audience count, a long, to BaseDataEntity; it is 0 until set.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 房间观众人数变化
 */
public class RoomAudiencesEntity<E> extends BaseDataEntity<E> {
    public long count;
}
