/*
 * Room connection listener created by MsgDispatcher.register. It forwards each message whose type
 * has a listener to the dispatcher, tagged with the room business key.
 */
package app.room.msgdispatch;

import android.support.annotation.NonNull;

import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

import vendor.common.base.log.Logger;
import app.room.msgkeys.RoomMsgKeys.BusinessKeys;

/**
 * 直播间自定义消息处理回调
 */
public class RoomMsgListener implements LiveRoomMsgListener {

    public final MsgDispatcher dispatcher;

    public RoomMsgListener(MsgDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onHandleMessage(String roomId, @NonNull MsgItemResEntity entity) {
        Logger.log("jdoe", entity.type);
        // This check keeps messages without a registered listener away from dispatch, which reads
        // the listener's class without guarding against a missing one.
        if(!dispatcher.isListening(entity.type) ) return;
        dispatcher.dispatch(entity.type,entity.body, BusinessKeys.ROOM);
    }

    @Override
    public void onHandleRoomDestroy(String roomId) {

    }

}
