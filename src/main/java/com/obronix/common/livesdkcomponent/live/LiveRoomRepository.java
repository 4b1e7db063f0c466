/*
 * Repository typed to a LiveRoomEntity subclass. Its constructor passes the Type to the base class
 * and then registers the "c.flri" source.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

public class LiveRoomRepository<E extends LiveRoomEntity> extends AbstractConnRepository<E> {

    public LiveRoomDataSource dataSource;

    public LiveRoomRepository(LiveRoomDataSource dataSource, Type type) {
        super(type);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
