/*
 * Builds a link-mic heartbeat request for a live session and slot, and posts it through
 * HttpWorkerWrapper, returning the reply as an Observable. The URL comes from the request class's
 * annotation, not from the method.
 */
package com.obronix.common.streamcomponent.linkmic;

import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import com.obronix.common.network.annotation.RequestConfig;

import o.Observable;

public class LinkMicrNetManager {

    /**
     * NvwaURLBuilder resolves this entity's endpoint from the MEDIA_LINK_MIC_HEARTBEAT key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "MEDIA_LINK_MIC_HEARTBEAT")
    private static class LinkMicrHeartbeatRequest extends NvwaParamEntity {
        public String live_id;
        public long slot_id;
    }

    /**
     * liveId is copied as given, including null, and the int slotId widens to the long slot_id
     * without loss.
     */
    public static Observable<RspNvwaDefault<BaseModel>> postLinkMicHeartbeat(String liveId, int slotId) {
        LinkMicrHeartbeatRequest request = new LinkMicrHeartbeatRequest();
        request.live_id = liveId;
        request.slot_id = slotId;
        // The RspNvwaDefault instance supplies the response type, so replies are read as BaseModel
        // payloads.
        return HttpWorkerWrapper.post(request, new RspNvwaDefault<>(BaseModel.class), null, (byte) 0);
    }
}
