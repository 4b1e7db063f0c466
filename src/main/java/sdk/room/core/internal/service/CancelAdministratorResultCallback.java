/*
 * Turns the reply to a cancel-administrator request (RoomManagementServiceImpl.cancelAdministrator
 * sends "c.ram" with opType 2) into calls on a SetUpAdministratorsResultListener. onFail reports a
 * transport failure with its code. onSuccess asks the service whether b.err is 0 and passes on the
 * built error if it is not; otherwise it parses the first message body into entityClass and hands
 * that to onNewData.
 */
package sdk.room.core.internal.service;

import com.obronix.common.baselibcomponent.http.NvwaError;
import g.p.a.d.c.json.ContentGson;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener;

import org.json.JSONObject;

public class CancelAdministratorResultCallback implements RoomCallback {
    public final RoomManagementServiceImpl service;
    public final SetUpAdministratorsResultListener listener;
    /**
     * Raw Class taken from the caller's Class<T>; fromJson builds this type, and the result is
     * then cast to SetUpAdministratorsResultEntity.
     */
    public final Class entityClass;

    public CancelAdministratorResultCallback(RoomManagementServiceImpl service, SetUpAdministratorsResultListener listener, Class entityClass) {
        this.service = service;
        this.listener = listener;
        this.entityClass = entityClass;
    }

    @Override
    public void onFail(int errCode, Throwable throwable) {
        if (throwable != null) {
            listener.onError(new NvwaError(errCode, throwable.getMessage()));
        } else {
            // A missing throwable still gives an error carrying errCode, but with a null message.
            listener.onError(new NvwaError(errCode, (String) null));
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        // isSuccess has to come before getResultData, because it returns false for a null result
        // that getResultData would dereference.
        if(!RoomManagementServiceImpl.isSuccess(service, result)){
            NvwaError e=RoomManagementServiceImpl.getError(service, result);
            listener.onError(e);
            return;
        }

        JSONObject data=RoomManagementServiceImpl.getResultData(service, result);
        SetUpAdministratorsResultEntity resultEntity= (SetUpAdministratorsResultEntity) ContentGson.getInstance().fromJson(data.toString(), entityClass);
        listener.onNewData(resultEntity);
    }
}
