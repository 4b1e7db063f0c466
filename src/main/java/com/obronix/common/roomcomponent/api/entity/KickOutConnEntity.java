package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 房间内踢人消息
 */
public class KickOutConnEntity extends BaseDataEntity {
}
