/*
 * Adapts room connection messages to a ForbidConnListener. Once registered by
 * RoomManagementServiceImpl.registerForbidTalkConnListener, it parses each non-empty body into
 * ForbidTalkConnEntity and reports type "cr.c.cf" with true and "cr.n.cf" with false.
 */
package sdk.room.core.internal.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkConnEntity;
import com.obronix.common.roomcomponent.api.listener.ForbidConnListener;

public class ForbidConnMessageListener implements LiveRoomMsgListener {
    public final RoomManagementServiceImpl service;
    public final ForbidConnListener listener;

    public ForbidConnMessageListener(RoomManagementServiceImpl service, ForbidConnListener ls){
        this.service = service;
        listener = ls;
    }

    /**
     * The listener keeps no per-room state, so nothing needs clearing when a room is destroyed.
     */
    @Override
    public void onHandleRoomDestroy(String roomId) {
    }

    @Override
    public void onHandleMessage(String roomId, @NonNull MsgItemResEntity msg) {
        if (!TextUtils.isEmpty(msg.body.toString())) {
            // The body is parsed before the type is checked, so a message of any other type is
            // parsed and then dropped without a callback.
            ForbidTalkConnEntity connEntity = ContentGson.getInstance().fromJson(msg.body.toString(), ForbidTalkConnEntity.class);
            if (msg.type.equals("cr.c.cf")) {
                listener.onNewData(true,connEntity);
            } else if (msg.type.equals("cr.n.cf")) {
                listener.onNewData(false,connEntity);
            }
        }
    }
}
