/*
 * Prepares a host's live room. It subscribes to the data source's prepare request and checks the
 * reply. On success with a body, it records the returned live id in LiveCommonStorage and then
 * passes the body's JSON to intercept. Otherwise it dispatches an NvwaError built from the reply's
 * code and message.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

/**
 * 请求直播服务
 */
public class PrepareLiveRepository<E extends PrepareLiveEntity> extends AbstractConnRepository<E> {

    public PrepareLiveDataSource dataSource;

    public PrepareLiveRepository(PrepareLiveDataSource dataSource, Type type) {
        super(type);
        this.dataSource = dataSource;
    }

    public void prepareLiveRoom(StreamLiveDefaultNetworkImpl.PrepareReqParam prepareReqParam) {
        dataSource.prepare(prepareReqParam)
                .subscribe(result -> {
                    if (result.isSuccess() && result.getResultEntity() != null) {
                        // The live id is stored before intercept runs. As a result, code reacting
                        // to the result, and a later CloseLiveRepository.stopLiveRoom, already
                        // find it in storage.
                        LiveCommonStorage.setLiveId(result.getResultEntity().getLive_id());
                        intercept(result.getResultEntity().toJson());
                    } else {
                        dispatch(new NvwaError(result.getErrorCode(), result.getErrorMessage()));
                    }
                });

    }
}
