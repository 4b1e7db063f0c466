/*
 * Requests a room's mute (forbidden user) list and holds two LiveData fields for the result: the
 * list wrapped in a Resource, and a count. loadForbidList only builds and sends the request. The
 * response goes to IxriVioListAction, built with this data source, and DefaultSubscriber
 * subscribes under the tag getForbidList.
 */
package com.wellara.eos.anchor.pchat;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;

import app.anchor.ixrivio.IxriVioListAction;
import app.api.RequestHelper;
import app.api.Resource;

/**
 * 直播间禁言列表请求
 */
public class IxriVioListDataSource {

    /**
     * This class never sets a value on either field, so both start with no value until something
     * else posts one.
     */
    public MutableLiveData<Resource<ForbidUserLists>> forbidListResult = new MutableLiveData<>();
    public MutableLiveData<Integer> forbidCount = new MutableLiveData<>();

    public MutableLiveData<Resource<ForbidUserLists>> getForbidListResult() {
        return forbidListResult;
    }

    public MutableLiveData<Integer> getForbidCount() {
        return forbidCount;
    }

    public void loadForbidList(String room_id) {
        ForbidListParam param = new ForbidListParam();
        param.room_id = room_id;
        RequestHelper.request(param, new RspNvwaDefault<>(ForbidUserLists.class), (byte) 0)
                .doOnNext(new IxriVioListAction<ForbidUserLists>(this)).subscribe(new DefaultSubscriber<>("getForbidList"));
    }

    /**
     * The request carries only room_id.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "IM_CENTER_ROOM_FORBID_LIST_GET")
    static class ForbidListParam extends NvwaParamEntity {
        public String room_id;
    }
}
