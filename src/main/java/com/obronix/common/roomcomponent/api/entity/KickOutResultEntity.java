package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 踢出/取消踢出的结果
 */
public class KickOutResultEntity<E> extends BaseDataEntity<E> {
}
