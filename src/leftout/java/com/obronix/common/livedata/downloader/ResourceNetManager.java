/*
 * Fetches the resource list from the server as an RxJava Observable. fetchResourceList posts an
 * empty ResourceReqParam, whose class annotation gives the URL key that NvwaURLBuilder resolves,
 * and has RequestDispatcher parse the reply into a RspNvwaDefault wrapping ResourceList.
 */
package com.obronix.common.livedata.downloader;

import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.RspNvwaDefault;

import sdk.base.core.app.env.GlobalConfig;
import com.obronix.common.network.annotation.RequestConfig;
import lib.network.http.RequestDispatcher;
import sdk.live.core.data.resource.ResourceList;
import com.obronix.common.network.api.NvwaURLBuilder;

import rx.Observable;

public class ResourceNetManager {

    public ResourceNetManager() {
    }

    public Observable<RspNvwaDefault<ResourceList>> fetchResourceList() {
        ResourceReqParam param = new ResourceReqParam();
        RspNvwaDefault<ResourceList> rspNvwaDefault = new RspNvwaDefault<>(ResourceList.class);

        Observable<RspNvwaDefault<ResourceList>> client = RequestDispatcher.getInstance(GlobalConfig.getContext())
                .post(param, rspNvwaDefault, null, (byte) 0);
        return client;
    }

    /**
     * Declares no fields, so the request is defined only by this annotation and whatever
     * NvwaParamEntity contributes.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "RESOURCE_LIST")
    public static class ResourceReqParam extends NvwaParamEntity {

    }
}
