package com.obronix.common.livesdkcomponent.live;

import app.connection2.RoomMessageSource;

/**
 * 房间人数变更
 */
public class RoomAudiencesChangeDataSource extends RoomMessageSource {
    @Override
    public String getType() {
        // Constant type string identifying room audience count changes for this source.
        return "cr.c.rac";
    }
}
