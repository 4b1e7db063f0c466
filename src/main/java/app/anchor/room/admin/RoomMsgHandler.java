/*
 * Room message listener that logs every message it receives. For type cr.lkc only, it reads the
 * numeric sum from the message body and posts it to goodsListData.
 */
package app.anchor.room.admin;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

/**
 * 直播间消息回调
 */
public class RoomMsgHandler implements LiveRoomMsgListener {
    public final AnchorRoomDataSource viewModel;

    public RoomMsgHandler(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onHandleMessage(String roomId, MsgItemResEntity entity) {
        Log.d("RoomMsg", "type:" + entity.type + "---body:" + entity.body + "---event:" + roomId);
        // Comparing against the constant first keeps a null type from throwing.
        if ("cr.lkc".equals(entity.type)) {
            JsonObject jsonObject = entity.body.getAsJsonObject();
            JsonElement num = jsonObject.get("sum");
            // The body must be a JSON object with a numeric sum field. For example, body {"sum":
            // 12} posts 12L, while a body that is not an object makes getAsJsonObject throw.
            long sum = num.getAsLong();
            viewModel.goodsListData.postValue(sum);
        }
    }

    @Override
    public void onHandleRoomDestroy(String s) {
    }
}
