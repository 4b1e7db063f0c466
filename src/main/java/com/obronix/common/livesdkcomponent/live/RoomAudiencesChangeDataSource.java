/*
 * Connection-layer source for audience count messages of type "cr.c.rac".
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

/**
 * 房间人数变更
 */
public class RoomAudiencesChangeDataSource extends ConnectionDataSource {
    @Override
    public String getType() {
        return "cr.c.rac";
    }
}
