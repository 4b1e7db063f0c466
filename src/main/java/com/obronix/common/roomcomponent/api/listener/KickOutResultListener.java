package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.roomcomponent.api.entity.KickOutResultEntity;

/**
 * 踢出/取消踢出结果回调
 */
public interface KickOutResultListener<T extends KickOutResultEntity> extends BaseDataListener<T> {
}
