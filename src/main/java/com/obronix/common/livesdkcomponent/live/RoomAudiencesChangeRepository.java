/*
 * Registers the "cr.c.rac" audience-change source with the base repository. It also keeps that
 * source in a public field.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

public class RoomAudiencesChangeRepository<E extends RoomAudiencesEntity> extends AbstractConnRepository<E> {

    public RoomAudiencesChangeDataSource dataSource;

    public RoomAudiencesChangeRepository(RoomAudiencesChangeDataSource dataSource, Type type) {
        super(type);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
