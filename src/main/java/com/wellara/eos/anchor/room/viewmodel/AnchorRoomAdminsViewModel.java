/*
 * Drives the room administrator list through RoomManagementService from the service registry.
 * getData asks for the room's administrators, parsed as AdministratorEntity, and hands the answer
 * to AdminListListener. cancelAdministrator asks to remove one uid and hands the answer to
 * SetAdminResultListener, which also receives that uid. adminList and uidRemoved are the LiveData
 * the screen observes.
 */
package com.wellara.eos.anchor.room.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.RoomManagementService;
import com.obronix.common.roomcomponent.api.entity.AdministratorLists;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity;
import com.wellara.eos.anchor.room.entity.AnchorRoomAdminItemEntity;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import java.util.List;

import app.anchor.room.admin.AdminListListener;
import app.anchor.room.admin.SetAdminResultListener;
import app.login.LoginViewModel;
import service.registry.ServiceRegistry;

/**
 * 直播间管理员列表：拉取列表、解除管理员
 */
public class AnchorRoomAdminsViewModel extends BaseViewModel {

    /** 管理员列表，拉取失败时为 null */
    public MutableLiveData<List<AnchorRoomAdminItemEntity>> adminList = new MutableLiveData<>();
    /** 被解除的管理员 uid，失败时为 0 */
    public MutableLiveData<Long> uidRemoved = new MutableLiveData<>();

    public MutableLiveData<List<AnchorRoomAdminItemEntity>> adminListData() {
        return adminList;
    }

    public MutableLiveData<Long> setAdminResultData() {
        return uidRemoved;
    }

    public void getData(String roomId) {
        ServiceRegistry.getInstance().get(RoomManagementService.class)
                .getAdministrators(roomId, AdministratorEntity.class, new AdminListListener(this));
    }

    public void cancelAdministrator(long uid, String roomId) {
        // The target is uid and the operator is the logged-in user's uid, or 0 when getUidOrZero
        // has none. Both the entity and the result Class are passed as raw types to the generic
        // service call.
        ConnMessageEntity.SetUpAdministratorParamEntity entity = new ConnMessageEntity.SetUpAdministratorParamEntity<>(uid,
                LoginViewModel.getInstance().getUidOrZero(), roomId);
        ServiceRegistry.getInstance().get(RoomManagementService.class)
                .cancelAdministrator(entity, (Class) SetUpAdministratorsResultEntity.class, new SetAdminResultListener(this, uid));
    }

    /**
     * Type the admin-list response is parsed into. administratorList holds the entries as
     * AnchorRoomAdminItemEntity.
     */
    public static class AdministratorEntity extends AdministratorLists {
        public List<AnchorRoomAdminItemEntity> administratorList;
    }
}
