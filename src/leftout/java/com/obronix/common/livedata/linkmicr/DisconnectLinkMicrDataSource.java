/*
 * Disconnects a mic link slot in the current live session. Each call reads the live id from
 * LiveContext and passes it, with the slot id, to a new LinkMicrLiveDefaultNetworkImpl, returning
 * its offlineLinkMicr result unchanged.
 */
package com.obronix.common.livedata.linkmicr;

import com.obronix.common.login.entities.BaseModel;

import sdk.live.core.data.LiveContext;
import sdk.live.core.data.common.DataResult;
import sdk.live.core.data.common.LinkMicrDataSource;

import rx.Observable;

public class DisconnectLinkMicrDataSource extends BaseModel implements LinkMicrDataSource {
    @Override
    public Observable<DataResult<BaseModel>> disconnectLinkMicr(int slotId) {
        String liveId = LiveContext.getLiveId();
        LinkMicrLiveDefaultNetworkImpl network = new LinkMicrLiveDefaultNetworkImpl();
        return network.offlineLinkMicr(liveId, slotId);
    }
}
