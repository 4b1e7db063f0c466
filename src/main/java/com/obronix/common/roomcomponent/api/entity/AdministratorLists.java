package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 房间管理员列表; the list itself is declared by the caller's subclass.
 */
public class AdministratorLists<E> extends BaseDataEntity<E> {
}
