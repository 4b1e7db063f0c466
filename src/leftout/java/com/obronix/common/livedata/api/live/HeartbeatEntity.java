package com.obronix.common.livedata.api.live;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 发送心跳包返回
 */
public class HeartbeatEntity<E> extends BaseDataEntity<E> {
}
