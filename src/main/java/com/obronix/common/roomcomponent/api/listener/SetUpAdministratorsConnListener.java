package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsConnEntity;

/**
 * 房间内管理员变更消息回调
 */
public interface SetUpAdministratorsConnListener {
    /**
     * @param isCurrentUser true for a cr.c.* message, false for a cr.n.* message
     */
    void onNewData(boolean isCurrentUser, SetUpAdministratorsConnEntity entity);
}
