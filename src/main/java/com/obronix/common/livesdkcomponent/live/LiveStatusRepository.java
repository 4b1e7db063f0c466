/*
 * Registers the live status source with the base repository when constructed. Unlike
 * LiveRoomRepository, it keeps no field holding the source.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

public class LiveStatusRepository<E extends LiveStatusEntity> extends AbstractConnRepository<E> {

    public LiveStatusRepository(LiveStatusDataSource dataSource, Type type) {
        super(type);
        registerConnectionDataSource(dataSource);
    }
}
