package com.obronix.common.livesdkcomponent.live;

import app.connection2.RoomMessageSource;

/**
 * 推流行为变化
 */
public class PushBehaviorStatusDataSource extends RoomMessageSource {

    @Override
    public String getType() {
        // Constant type string identifying push behavior change messages for this source.
        return "live.n.asr";
    }
}
