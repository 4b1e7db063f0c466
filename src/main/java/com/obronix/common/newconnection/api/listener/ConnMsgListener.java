package com.obronix.common.newconnection.api.listener;

import android.support.annotation.NonNull;

import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

/**
 * desc   : 连接端针对所有消息的处理回调
 */
public interface ConnMsgListener {

    /**
     * 接收处理消息
     * @param entity
     */
    void onHandleMessage(String liveId, @NonNull MsgItemResEntity entity);

}
