package com.obronix.common.livesdkcomponent.live;

import app.connection2.RoomMessageSource;

/**
 * 直播房间
 */
public class LiveRoomDataSource extends RoomMessageSource {

    @Override
    public String getType() {
        // Constant type string identifying room info messages for this source.
        return "c.flri";
    }
}
