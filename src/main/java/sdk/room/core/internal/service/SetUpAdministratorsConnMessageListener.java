/*
 * Adapts room connection messages to a SetUpAdministratorsConnListener. Once registered by
 * RoomManagementServiceImpl.registerAdministratorsConnListener, it parses each non-empty body into
 * SetUpAdministratorsConnEntity. Type "cr.c.ram" is reported with true and "cr.n.ram" with false,
 * and every other type is dropped.
 */
package sdk.room.core.internal.service;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsConnEntity;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsConnListener;

public class SetUpAdministratorsConnMessageListener implements LiveRoomMsgListener {
    public final RoomManagementServiceImpl service;
    public final SetUpAdministratorsConnListener listener;

    public SetUpAdministratorsConnMessageListener(RoomManagementServiceImpl service, SetUpAdministratorsConnListener listener){
        this.service = service;
        this.listener = listener;
    }

    /**
     * No state is held per room, so this needs no cleanup.
     */
    @Override
    public void onHandleRoomDestroy(String roomId) {
    }

    @Override
    public void onHandleMessage(String roomId, @NonNull MsgItemResEntity msg) {
        if (!TextUtils.isEmpty(msg.body.toString())) {
            // The body is parsed whatever the type is, so messages that match neither "ram" type
            // still pay for parsing before they are ignored.
            SetUpAdministratorsConnEntity connEntity = ContentGson.getInstance().fromJson(msg.body.toString(), SetUpAdministratorsConnEntity.class);
            if (msg.type.equals("cr.c.ram")) {
                listener.onNewData(true,connEntity);
            } else if (msg.type.equals("cr.n.ram")) {
                listener.onNewData(false,connEntity);
            }
        }
    }
}
