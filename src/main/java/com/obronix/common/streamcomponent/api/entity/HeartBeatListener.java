package com.obronix.common.streamcomponent.api.entity;

import com.obronix.common.baselibcomponent.base.BaseDataListener;

/**
 * 心跳回调接口
 */
public interface HeartBeatListener extends BaseDataListener<HeartbeatEntity> {
}
