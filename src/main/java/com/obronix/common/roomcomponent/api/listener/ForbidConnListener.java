package com.obronix.common.roomcomponent.api.listener;

import com.obronix.common.roomcomponent.api.entity.ForbidTalkConnEntity;

/**
 * 房间内禁言消息回调
 */
public interface ForbidConnListener {
    /**
     * @param isCurrentUser true for a cr.c.* message, false for a cr.n.* message
     */
    void onNewData(boolean isCurrentUser, ForbidTalkConnEntity entity);
}
