package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 房间内管理员变更消息
 */
public class SetUpAdministratorsConnEntity extends BaseDataEntity {
}
