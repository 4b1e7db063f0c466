/*
 * Connection-layer source for messages of type "live.c.status". LiveStatusRepository registers it.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

public class LiveStatusDataSource extends ConnectionDataSource {

    @Override
    public String getType() {
        return "live.c.status";
    }
}
