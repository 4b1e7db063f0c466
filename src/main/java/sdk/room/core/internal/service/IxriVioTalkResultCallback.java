package sdk.room.core.internal.service;

import com.obronix.common.baselibcomponent.http.NvwaError;
import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener;

import org.json.JSONObject;

/**
 * Handles the reply to ixriVioTalk the same way as ForbidTalkResultCallback: a server error goes
 * to onError, otherwise the first message body is parsed and passed to onNewData.
 */
public class IxriVioTalkResultCallback implements RoomCallback {
    public final RoomManagementServiceImpl service;
    public final ForbidTalkResultListener listener;
    public final Class entityClass;

    public IxriVioTalkResultCallback(RoomManagementServiceImpl service, ForbidTalkResultListener listener, Class cl) {
        this.service = service;
        this.listener = listener;
        entityClass = cl;
    }

    @Override
    public void onFail(int errCode, Throwable throwable) {
        if (throwable != null) {
            listener.onError(new NvwaError(errCode, throwable.getMessage()));
        } else {
            listener.onError(new NvwaError(errCode, (String) null));
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        if (!RoomManagementServiceImpl.isSuccess(service, result)) {
            NvwaError e = RoomManagementServiceImpl.getError(service, result);
            listener.onError(e);
            return;
        }

        JSONObject data = RoomManagementServiceImpl.getResultData(service, result);
        // The cast holds when entityClass extends ForbidTalkResultEntity, which ixriVioTalk's
        // Class<T> bound ensures.
        ForbidTalkResultEntity resultEntity = (ForbidTalkResultEntity) ContentGson.getInstance().fromJson(data.toString(), entityClass);
        listener.onNewData(resultEntity);
    }
}
