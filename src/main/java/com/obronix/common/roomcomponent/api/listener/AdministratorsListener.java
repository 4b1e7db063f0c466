package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;

/**
 * 管理员列表回调
 */
public interface AdministratorsListener<T> extends BaseDataListener<T> {
}
