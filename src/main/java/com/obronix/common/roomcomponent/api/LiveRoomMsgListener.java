package com.obronix.common.roomcomponent.api;

import android.support.annotation.NonNull;

import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

/**
 * desc   : 房间实现类对所有消息的处理回调
 */
public interface LiveRoomMsgListener {

    /**
     * 接收处理消息
     * @param entity
     */
    void onHandleMessage(String liveId, @NonNull MsgItemResEntity entity);


    /**
     * 房间销毁
     * @param liveId
     */
    void onHandleRoomDestroy(String liveId);
}
