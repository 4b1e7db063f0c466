package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.roomcomponent.api.entity.KickOutConnEntity;

/**
 * 房间内踢人消息回调
 */
public interface KickOutConnListener {
    /**
     * @param isCurrentUser true for a cr.c.* message, false for a cr.n.* message
     */
    void onNewData(boolean isCurrentUser, KickOutConnEntity entity);
}
