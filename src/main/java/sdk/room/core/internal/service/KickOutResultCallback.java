/*
 * Handles the reply to a kickOut request ("c.kick" with opType 1) for a KickOutResultListener.
 * Transport failures and replies whose b.err is not 0 both become NvwaError values for onError. A
 * successful reply has the first message's bd parsed into entityClass for onNewData.
 */
package sdk.room.core.internal.service;

import com.obronix.common.baselibcomponent.http.NvwaError;
import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.entity.KickOutResultEntity;
import com.obronix.common.roomcomponent.api.listener.KickOutResultListener;

import org.json.JSONObject;

public class KickOutResultCallback implements RoomCallback {
    public final RoomManagementServiceImpl service;
    public final KickOutResultListener listener;
    /**
     * Raw Class from kickOut's Class<T extends KickOutResultEntity>; that bound is what makes the
     * cast on the parsed entity hold.
     */
    public final Class entityClass;

    public KickOutResultCallback(RoomManagementServiceImpl service, KickOutResultListener listener, Class cl) {
        this.service = service;
        this.listener = listener;
        this.entityClass = cl;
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
        // Order matters: isSuccess rejects a null result before getResultData, which would
        // dereference it.
        if (!RoomManagementServiceImpl.isSuccess(service, result)) {
            NvwaError e = RoomManagementServiceImpl.getError(service, result);
            listener.onError(e);
            return;
        }

        // Never null: an absent ms or bd yields an empty JSONObject.
        JSONObject data = RoomManagementServiceImpl.getResultData(service, result);
        KickOutResultEntity resultEntity = (KickOutResultEntity) ContentGson.getInstance().fromJson(data.toString(), entityClass);
        listener.onNewData(resultEntity);
    }
}
