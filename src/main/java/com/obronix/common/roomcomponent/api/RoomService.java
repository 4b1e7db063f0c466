/*
 * Room service contract. It joins and leaves a room using the entities from ConnMessageEntity, and
 * sends long-connection data under an event name. It also registers or unregisters a
 * LiveRoomMsgListener for incoming messages and room destruction. Callbacks for joining, sending
 * and leaving may be null, and getRoomId returns the current room id.
 */
package com.obronix.common.roomcomponent.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.obronix.common.livedata.core.BaseDataEntity;

public interface RoomService {

    /**
     * 加入房间
     */
    void joinRoom(@NonNull ConnMessageEntity.EnterRoomEntity data, @Nullable RoomCallback roomCallback);


    /**
     * 发送长链消息数据
     * @param eventName 数据事件名字
     * @param data 数据实体
     */
    void sendConnectionMessage(String eventName, BaseDataEntity data, @Nullable RoomCallback callback);


    /**
     * 离开房间
     * @param roomCallback
     */
    void leaveRoom(@NonNull ConnMessageEntity.LeaveRoomEntity data, @Nullable RoomCallback roomCallback);


    /**
     * 注册房间的消息处理监听回调
     * @param onMessageListener
     */
    void registerRoomConnection(LiveRoomMsgListener onMessageListener);

    /**
     * 取消注册房间的消息处理监听回调
     * @param onMessageListener
     */
    void unRegisterRoomConnection(LiveRoomMsgListener onMessageListener);


    /**
     * 获得房间id
     * @return
     */
    String getRoomId();

}
