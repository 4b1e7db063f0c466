/*
 * Loads the mute list of the room that RoomService reports as current. It exposes the data
 * source's two LiveData fields, so the list and the count both follow that one request.
 */
package com.wellara.eos.anchor.pchat;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.roomcomponent.api.RoomService;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;

import app.api.Resource;
import service.registry.ServiceRegistry;

/**
 * 禁言列表：列表数据和禁言人数
 */
public class IxrivioListViewModel extends BaseViewModel {

    public IxriVioListDataSource dataSource = new IxriVioListDataSource();

    /**
     * 拉取当前直播间的禁言列表
     */
    public void loadForbidList() {
        // The room id is read from RoomService on each call and never cached, so a later call asks
        // for whatever room is current then.
        dataSource.loadForbidList(ServiceRegistry.getInstance().get(RoomService.class).getRoomId());
    }

    public MutableLiveData<Resource<ForbidUserLists>> forbidListData() {
        return dataSource.getForbidListResult();
    }

    public MutableLiveData<Integer> forbidCountData() {
        return dataSource.getForbidCount();
    }
}
