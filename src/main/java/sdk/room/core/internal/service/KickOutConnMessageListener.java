/*
 * Adapts room connection messages to a KickOutConnListener. It is registered by
 * RoomManagementServiceImpl.registerKickOutConnListener and parses each non-empty body into
 * KickOutConnEntity. Type "cr.c.kick" is reported with true and "cr.n.kick" with false.
 */
package sdk.room.core.internal.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.roomcomponent.api.entity.KickOutConnEntity;
import com.obronix.common.roomcomponent.api.listener.KickOutConnListener;

public class KickOutConnMessageListener implements LiveRoomMsgListener {
    public final RoomManagementServiceImpl service;
    public final KickOutConnListener listener;

    public KickOutConnMessageListener(RoomManagementServiceImpl service, KickOutConnListener ls){
        this.service = service;
        this.listener = ls;
    }

    /**
     * Nothing is cached per room, so room destruction needs no handling here.
     */
    @Override
    public void onHandleRoomDestroy(String roomId) {
    }

    @Override
    public void onHandleMessage(String roomId, @NonNull MsgItemResEntity msg) {
        if (!TextUtils.isEmpty(msg.body.toString())) {
            // Parsing happens before the type test, so a body of an unrelated message type is
            // still parsed and then ignored.
            KickOutConnEntity connEntity = ContentGson.getInstance().fromJson(msg.body.toString(), KickOutConnEntity.class);
            if (msg.type.equals("cr.c.kick")) {
                listener.onNewData(true,connEntity);
            } else if (msg.type.equals("cr.n.kick")) {
                listener.onNewData(false,connEntity);
            }
        }
    }
}
