/*
 * Builds the request for a user's centre info and returns it as an Observable without subscribing,
 * so nothing is sent until the caller subscribes. The one-argument overload uses type 1.
 */
package com.wellara.eos.userpagecomponent.datasource;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo;

import app.api.RequestHelper;
import rx.Observable;

/**
 * The user-center info of a user (EOS_USER_CENTER_INFO).
 */
public class BuyerUserInfoDatasource {

    public Observable<RspNvwaDefault<MineCenterInfo>> fetchMineCenterInfo(long uid) {
        return fetchMineCenterInfo(uid, 1);
    }

    /**
     * type 1 is the anchor view of the centre, 2 the store view.
     */
    public Observable<RspNvwaDefault<MineCenterInfo>> fetchMineCenterInfo(long uid, int type) {
        CenterInfoParam param = new CenterInfoParam();
        param.uid = uid;
        param.type = type;
        return RequestHelper.get(param, new RspNvwaDefault<>(MineCenterInfo.class), (byte) 0);
    }

    /**
     * The annotation picks the EOS_USER_CENTER_INFO url key, and the public fields carry uid and
     * type for the request.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_USER_CENTER_INFO")
    class CenterInfoParam extends NvwaParamEntity {
        public long uid;
        public int type;
    }
}
