package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.baselibcomponent.base.BaseDataListener;

/**
 * 禁言列表回调
 */
public interface ForbidUserListsListener<T> extends BaseDataListener<T> {
}
