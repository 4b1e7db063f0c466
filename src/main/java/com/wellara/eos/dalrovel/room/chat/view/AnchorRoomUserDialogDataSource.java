/*
 * Sends the room-administrator check and exposes its answer through one shared LiveData.
 * checkAdmin fills a CheckAdminParam and subscribes with a success callback and an error callback,
 * each given this data source. It returns the LiveData at once, before the answer arrives.
 */
package com.wellara.eos.dalrovel.room.chat.view;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.wellara.eos.dalrovel.room.chat.models.AnchorRoomCheckAdminModel;

import app.api.RequestHelper;
import app.live.chat.welcome.dialog.AdminCheckCallback;
import app.live.chat.welcome.dialog.AdminCheckErrorCallback;

/**
 * 直播间用户卡片：查询该用户是否是管理员
 */
public class AnchorRoomUserDialogDataSource {

    /**
     * Every call returns this same instance, so one observer sees each check's answer in turn.
     */
    public MutableLiveData<AnchorRoomCheckAdminModel> checkAdminLiveData = new MutableLiveData<>();

    public MutableLiveData<AnchorRoomCheckAdminModel> checkAdmin(long uid, String room_id, long check_uid) {
        CheckAdminParam param = new CheckAdminParam();
        param.uid = uid;
        param.room_id = room_id;
        param.check_uid = check_uid;
        RequestHelper.request(param, new RspNvwaDefault<>(AnchorRoomCheckAdminModel.class), (byte) 0)
                .subscribe(new AdminCheckCallback(this), new AdminCheckErrorCallback(this));
        return checkAdminLiveData;
    }

    /**
     * The annotation binds this parameter class to the admin-check URL key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "IM_CENTER_ROOM_ADMINISTRATOR_CHECK")
    static class CheckAdminParam extends NvwaParamEntity {
        public long uid;
        public String room_id;
        public long check_uid;
    }
}
