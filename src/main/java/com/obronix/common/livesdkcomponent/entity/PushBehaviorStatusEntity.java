package com.obronix.common.livesdkcomponent.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 主播推流行为状态, as sent by PushStreamFrameView: 2 推流, 1 暂停推流
 */
public class PushBehaviorStatusEntity<E> extends BaseDataEntity<E> {
    public int status;
}
