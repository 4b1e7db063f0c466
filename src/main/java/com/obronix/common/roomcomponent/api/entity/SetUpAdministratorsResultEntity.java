package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 设置/取消管理员的结果
 */
public class SetUpAdministratorsResultEntity<E> extends BaseDataEntity<E> {
}
