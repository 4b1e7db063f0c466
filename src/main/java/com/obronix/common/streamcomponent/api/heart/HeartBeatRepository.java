/*
 * Sends a heartbeat for a live stream and reports the outcome to a listener. It subscribes to the
 * Observable from HeartBeatDataSource and branches on the response's success flag: success calls
 * onNewData and failure calls onError with the response's error code and message. With a null
 * listener the request still runs, but nothing is reported.
 */
package com.obronix.common.streamcomponent.api.heart;

import com.google.gson.Gson;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.baselibcomponent.http.NvwaHttpResponse;
import com.obronix.common.streamcomponent.api.entity.HeartBeatListener;
import com.obronix.common.streamcomponent.api.entity.HeartbeatEntity;

/**
 * 用于获取仓库处理后的数据
 */
public class HeartBeatRepository {
    public HeartBeatDataSource dataSource;

    public HeartBeatRepository(HeartBeatDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * @param live_id  直播流ID
     * @param listener 回调
     */
    public void heartBeat(String live_id, HeartBeatListener listener) {
        dataSource.heartBeat(live_id).subscribe(rsp -> {
            if (listener != null) {
                if (rsp.isSuccess()) {
                    // The entity is parsed from an empty JSON object, so every field keeps its
                    // default value rather than data from the response.
                    listener.onNewData(new Gson().fromJson("{}",
                            HeartbeatEntity.class));
                } else {
                    listener.onError(new NvwaError(rsp.getErrorCode(), rsp.getErrorMessage()));
                }
            }
        });
    }
}
