package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;

/**
 * 禁言/取消禁言结果回调
 */
public interface ForbidTalkResultListener<T extends ForbidTalkResultEntity> extends BaseDataListener<T> {
}
