/*
 * Gives the user card its admin check by delegating to a data source it creates. Each call returns
 * that data source's shared LiveData, typed read-only for the observer.
 */
package com.wellara.eos.dalrovel.room.chat.view;

import android.arch.lifecycle.LiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.dalrovel.room.chat.models.AnchorRoomCheckAdminModel;

/**
 * 直播间用户卡片
 */
public class AnchorRoomUserDialogViewModel extends BaseViewModel {

    public AnchorRoomUserDialogDataSource dataSource = new AnchorRoomUserDialogDataSource();

    public LiveData<AnchorRoomCheckAdminModel> checkAdmin(long uid, String roomId, long checkUid) {
        return dataSource.checkAdmin(uid, roomId, checkUid);
    }
}
