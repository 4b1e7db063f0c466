package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity;

/**
 * 设置/取消管理员结果回调
 */
public interface SetUpAdministratorsResultListener<T extends SetUpAdministratorsResultEntity> extends BaseDataListener<T> {
}
