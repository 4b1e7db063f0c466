/*
 * Registers the "live.n.asr" push behavior source with the base repository. It keeps no reference
 * to the source.
 */
package com.obronix.common.livesdkcomponent.live;

import com.obronix.common.livesdkcomponent.entity.PushBehaviorStatusEntity;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

public class PushBehaviorStatusRepository<E extends PushBehaviorStatusEntity> extends AbstractConnRepository<E> {

    public PushBehaviorStatusRepository(PushBehaviorStatusDataSource dataSource, Type type) {
        super(type);
        registerConnectionDataSource(dataSource);
    }
}
