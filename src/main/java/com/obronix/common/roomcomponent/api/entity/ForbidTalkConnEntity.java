package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 房间内禁言消息
 */
public class ForbidTalkConnEntity extends BaseDataEntity {
}
