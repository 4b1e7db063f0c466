/*
 * Returns a single room_id string on top of the BaseDataEntity base.
 */
package com.obronix.common.livedata.api.live;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 开始直播返回值
 */
public class StartLiveResultEntity<E> extends BaseDataEntity<E> {

    public String room_id;
}
