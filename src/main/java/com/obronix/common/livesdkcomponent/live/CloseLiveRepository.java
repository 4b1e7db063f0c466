/*
 * Ends the current live session. stopLiveRoom takes no arguments and reads the live id and user id
 * from LiveCommonStorage, so one of the prepare or start repositories must have stored a live id
 * first. A success reply that carries a body is turned into JSON and passed to intercept. Any
 * other reply is passed to dispatch as an NvwaError.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.baselibcomponent.util.LiveCommonStorage;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

/**
 * 结束直播服务
 */
public class CloseLiveRepository<E extends BaseDataEntity> extends AbstractConnRepository<E> {

    public CloseLiveNetworkDataSource dataSource;

    public CloseLiveRepository(CloseLiveNetworkDataSource dataSource, Type type) {
        super(type);
        this.dataSource = dataSource;
    }

    public void stopLiveRoom() {
        // The id comes from shared storage, not from the caller. PrepareLiveRepository or
        // StartLiveRepository writes it.
        String liveId = LiveCommonStorage.getLiveId();
        long userId = LiveCommonStorage.getUserId();
        dataSource.stopLive(liveId, userId)
                .subscribe(defaultResponse -> {
                    // Both checks must pass. A reply marked successful but with a null body takes
                    // the error branch, carrying that reply's own code and message.
                    if (defaultResponse.isSuccess() && defaultResponse.getResultEntity() != null) {
                        intercept(defaultResponse.getResultEntity().toJson());
                    } else {
                        dispatch(new NvwaError(defaultResponse.getErrorCode(), defaultResponse.getErrorMessage()));
                    }
                });

    }

}
