/*
 * Fetches a room's forbidden-talk list. getForbidUserLists passes its params to
 * HttpWorkerWrapper.get, and the annotation on GetForbidUserListsParams names NvwaURLBuilder and
 * the FORBID_LIST_GET urlKey for the address. The reply's data is parsed into entityClass.
 */
package com.obronix.common.roomcomponent.repository;

import com.obronix.common.baselibcomponent.base.DataSource;
import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import app.room.constant.RoomRequestNames;
import rx.Observable;

/**
 * 房间禁言列表数据源: the list is parsed as the caller's entity class.
 */
public class GetIxriVioListsDataSource<T> implements DataSource {
    /**
     * Gson target of the reply's data; a missing or null data leaves the result entity null.
     */
    public final Class<T> entityClass;

    public GetIxriVioListsDataSource(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public Observable<RspNvwaDefault<T>> getForbidUserLists(GetForbidUserListsParams params) {
        return HttpWorkerWrapper.get(params, new RspNvwaDefault<>(entityClass), null, (byte) 0);
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = RoomRequestNames.FORBID_LIST_GET)
    public static class GetForbidUserListsParams<E> extends NvwaParamEntity {
        /**
         * NvwaURLBuilder puts this field into paramsMap as text.
         */
        public String room_id;

        public GetForbidUserListsParams(String roomId) {
            this.room_id = roomId;
        }
    }
}
