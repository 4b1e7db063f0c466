/*
 * Starts a live session. Before sending, it fills the request's uid from LiveCommonStorage and
 * stores the request's live id there. On a reply with a body and error code 0, it passes the
 * body's JSON to intercept. Otherwise it dispatches an NvwaError.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

/**
 * 请求直播服务
 */
public class StartLiveRepository<E extends StartLiveResultEntity> extends AbstractConnRepository<E> {

    public StartLiveDataSource dataSource;
    public StartLiveRepository(StartLiveDataSource dataSource, Type type) {
        super(type);
        this.dataSource = dataSource;
    }

    public void startLiveRoom(StreamLiveDefaultNetworkImpl.StartLiveReqParam param) {
        // This overwrites any uid the caller put in param with the stored user id.
        param.uid = LiveCommonStorage.getUserId();
        // The live id is stored before the request goes out, so a later stop uses this id even if
        // the start reply fails.
        LiveCommonStorage.setLiveId(param.live_id);
        dataSource.startLive(param)
                .subscribe(result -> {
                    // Success here means error code 0 plus a body, not isSuccess() as in the
                    // prepare and close repositories.
                    if (result.getResultEntity() != null && result.getErrorCode() == 0) {
                        intercept(result.getResultEntity().toJson());
                    } else {
                        dispatch(new NvwaError(result.getErrorCode(), result.getErrorMessage()));
                    }
                });

    }
}
