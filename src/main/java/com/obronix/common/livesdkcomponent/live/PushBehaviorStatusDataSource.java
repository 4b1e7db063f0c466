package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

/**
 * 推流行为变化
 */
public class PushBehaviorStatusDataSource extends ConnectionDataSource {

    @Override
    public String getType() {
        // Constant type string identifying push behavior change messages for this source.
        return "live.n.asr";
    }
}
