/*
 * Carries out room management actions over the room connection: kick, forbid-talk, administrator
 * changes and list fetches. Each action writes opType into the caller's entity (1 to apply, 2 to
 * revoke), broadcasts it under an event key through RoomConnSendManager, and passes a per-action
 * callback for the reply. Those callbacks read the reply only through the static isSuccess,
 * getError and getResultData accessors, which check b.err and extract the first ms body. Register
 * methods wrap listeners and hand them to the RoomService from ServiceRegistry, and list fetches
 * build a new repository on each call.
 */
package sdk.room.core.internal.service;

import android.support.annotation.NonNull;

import com.obronix.common.baselibcomponent.dispatcher.CallbackDispatcher;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.RoomService;
import com.obronix.common.roomcomponent.api.entity.AdministratorLists;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;
import com.obronix.common.roomcomponent.api.entity.KickOutResultEntity;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity;
import com.obronix.common.roomcomponent.api.listener.AdministratorsListener;
import com.obronix.common.roomcomponent.api.listener.ForbidConnListener;
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener;
import com.obronix.common.roomcomponent.api.listener.ForbidUserListsListener;
import com.obronix.common.roomcomponent.api.listener.KickOutConnListener;
import com.obronix.common.roomcomponent.api.listener.KickOutResultListener;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsConnListener;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener;
import com.obronix.common.roomcomponent.repository.GetIxriVioListsDataSource;
import com.obronix.common.roomcomponent.repository.ManagerListsDataSource;

import service.registry.ServiceRegistry;
import app.room.msg.filter.RoomConnSendManager;
import app.room.lists.AdminListRepository;
import app.room.lists.ForbidListRepository;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间管理服务实现类
 */
public class RoomManagementServiceImpl implements RoomManagementService {

    @Override
    public void registerKickOutConnListener(
            KickOutConnListener listener) {
        // Each call builds a new wrapper, so one listener registered twice is held through two
        // separate wrappers.
        KickOutConnMessageListener connectionListener = new KickOutConnMessageListener(
                this, listener);
        ServiceRegistry.getInstance().get(RoomService.class)
                .registerRoomConnection(connectionListener);
    }

    @Override
    public <T extends KickOutResultEntity> void kickOut(
            @NonNull ConnMessageEntity.KickOutParamEntity entity, Class<T> cls,
            KickOutResultListener<T> listener) {
        // opType is written into the caller's entity, so an entity reused after this call keeps 1
        // until unKickOut sets 2.
        entity.opType = 1; //踢出
        // The reply arrives at KickOutResultCallback; unKickOut sends under the same "c.kick" key,
        // and the two differ only in opType.
        RoomConnSendManager.getInstance().sendBroadcast("c.kick", entity,
                new KickOutResultCallback(this, listener, cls));
    }

    @Override
    public <T extends KickOutResultEntity> void unKickOut(
            @NonNull ConnMessageEntity.KickOutParamEntity entity, Class<T> cls,
            KickOutResultListener<T> listener) {
        entity.opType = 2; //取消踢出
        RoomConnSendManager.getInstance().sendBroadcast("c.kick", entity,
                new UnKickOutResultCallback(this, listener, cls));
    }

    @Override
    public void registerForbidTalkConnListener(
            ForbidConnListener listener) {
        ForbidConnMessageListener connectionListener = new ForbidConnMessageListener(
                this, listener);
        ServiceRegistry.getInstance().get(RoomService.class)
                .registerRoomConnection(connectionListener);
    }

    @Override
    public <T extends ForbidTalkResultEntity> void forbidTalk(
            @NonNull ConnMessageEntity.ForbidParamEntity entity, Class<T> cls,
            ForbidTalkResultListener<T> listener) {
        // Same scheme as kickOut: "c.cf" is sent with opType 1 here and 2 in ixriVioTalk.
        entity.opType = 1; //禁言
        RoomConnSendManager.getInstance().sendBroadcast("c.cf", entity,
                new ForbidTalkResultCallback(this, listener, cls));
    }

    @Override
    public <T extends ForbidTalkResultEntity> void ixriVioTalk(
            @NonNull ConnMessageEntity.ForbidParamEntity entity, Class<T> cls,
            ForbidTalkResultListener<T> listener) {
        entity.opType = 2; //取消禁言
        RoomConnSendManager.getInstance().sendBroadcast("c.cf", entity,
                new IxriVioTalkResultCallback(this, listener, cls));
    }

    @Override
    public <T extends ForbidUserLists> void getForbidUsers(String roomId,
                                                           Class<T> cls, ForbidUserListsListener listener) {
        // A new repository is made on each call from the room id and a GetIxriVioListsDataSource
        // for cls; this service keeps no reference to it.
        ForbidListRepository repository = new ForbidListRepository<T>(
                roomId, new GetIxriVioListsDataSource<T>(cls), cls);
        // The listener is not called from this method; it is wrapped in a CallbackDispatcher that
        // is handed to the repository.
        repository.setDispatcher(new CallbackDispatcher<ForbidUserListsListener>(listener));
    }

    @Override
    public void registerAdministratorsConnListener(
            SetUpAdministratorsConnListener listener) {

        SetUpAdministratorsConnMessageListener connectionListener = new SetUpAdministratorsConnMessageListener(
                this, listener);
        ServiceRegistry.getInstance().get(RoomService.class)
                .registerRoomConnection(connectionListener);
    }

    @Override
    public <T extends SetUpAdministratorsResultEntity> void setUpAdministrator(
            @NonNull ConnMessageEntity.SetUpAdministratorParamEntity entity, Class<T> cls,
            SetUpAdministratorsResultListener<T> listener) {
        // Uses the same apply/revoke scheme as kickOut on event key "c.ram"; cancelAdministrator
        // sends 2.
        entity.opType = 1; //设置管理员
        RoomConnSendManager.getInstance().sendBroadcast("c.ram", entity,
                new SetUpAdministratorsResultCallback(this, listener, cls));
    }

    @Override
    public <T extends SetUpAdministratorsResultEntity> void cancelAdministrator(
            @NonNull ConnMessageEntity.SetUpAdministratorParamEntity entity, Class<T> cls,
            SetUpAdministratorsResultListener<T> listener) {
        entity.opType = 2; //取消管理员
        RoomConnSendManager.getInstance().sendBroadcast("c.ram", entity,
                new CancelAdministratorResultCallback(this, listener, cls));
    }

    @Override
    public <T extends AdministratorLists> void getAdministrators(String roomId, Class<T> cls,
                                                                 AdministratorsListener listener) {
        AdminListRepository repository = new AdminListRepository<T>(roomId, new ManagerListsDataSource<T>(cls), cls);
        repository.setDispatcher(new CallbackDispatcher<AdministratorsListener>(listener));
    }

    /**
     * Maps a failed reply to an NvwaError. A null reply, a missing b object, or b.err equal to 0
     * gives code -1 with an empty message; optInt also yields 0 when err is absent. Otherwise the
     * code is b.err and the message is b.c. Example: RoomServiceImpl.SAMPLE_RESPONSE has b.err
     * 499, which gives code 499 with its c text.
     */
    private NvwaError buildError(JSONObject response) {
        NvwaError e;
        if (response == null ||
                response.optJSONObject("b") == null ||
                response.optJSONObject("b").optInt("err") == 0) {
            e = new NvwaError(-1, "");
        } else {
            e = new NvwaError(
                    response.optJSONObject("b").optInt("err"),
                    response.optJSONObject("b").optString("c"));
        }
        return e;
    }

    /**
     * Returns the bd object of the first ms entry. It returns a new empty JSONObject when ms, its
     * first object or bd is missing, so callers never get null. For SAMPLE_RESPONSE the result is
     * {"extra":{"result":"ok"}}. response must be non-null; the callbacks ensure this by calling
     * isSuccess first.
     */
    private JSONObject extractResultData(JSONObject response) {
        JSONArray array = response.optJSONArray("ms");
        if (array != null) {
            JSONObject first = array.optJSONObject(0);
            JSONObject data = first == null ? null : first.optJSONObject("bd");
            return data != null ? data : new JSONObject();
        } else {
            return new JSONObject();
        }
    }

    /**
     * 是否成功
     */
    private boolean hasNoError(JSONObject response) {
        // True only for a non-null reply whose b object has err 0. A b without err also passes,
        // because optInt returns 0.
        return !(response == null
                || response.optJSONObject("b") == null
                || response.optJSONObject("b").optInt("err") != 0);
    }

    /**
     * These three static accessors let the result callbacks reach the private helpers through the
     * service instance each was constructed with.
     */
    public static boolean isSuccess(RoomManagementServiceImpl rom, JSONObject response) {
        return rom.hasNoError(response);
    }

    public static JSONObject getResultData(RoomManagementServiceImpl rom, JSONObject response) {
        return rom.extractResultData(response);
    }

    public static NvwaError getError(RoomManagementServiceImpl rom, JSONObject response) {
        return rom.buildError(response);
    }
}
