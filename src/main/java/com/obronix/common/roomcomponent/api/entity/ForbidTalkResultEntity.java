package com.obronix.common.roomcomponent.api.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

/**
 * 禁言/取消禁言的结果
 */
public class ForbidTalkResultEntity<E> extends BaseDataEntity<E> {
}
