/*
 * Connection-layer source for room messages whose type is "c.flri". LiveRoomRepository registers
 * it.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

/**
 * 直播房间
 */
public class LiveRoomDataSource extends ConnectionDataSource {

    @Override
    public String getType() {
        return "c.flri";
    }
}
