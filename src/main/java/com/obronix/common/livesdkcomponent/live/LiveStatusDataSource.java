package com.obronix.common.livesdkcomponent.live;

import app.connection2.RoomMessageSource;

public class LiveStatusDataSource extends RoomMessageSource {

    @Override
    public String getType() {
        // Constant type string identifying live status messages for this source.
        return "live.c.status";
    }
}
