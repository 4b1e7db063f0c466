package com.obronix.common.streamcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 心跳返回值，如果需要使用最新数值，请添加字段
 *
 */
public class HeartbeatEntity<E> extends BaseDataEntity<E> {

}
