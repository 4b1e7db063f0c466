package com.obronix.common.newconnection.api;

import com.obronix.common.baselibcomponent.base.AbstractRepository;
import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

import java.lang.reflect.Type;

/**
 * A repository fed by the long connection: each message body a registered data source accepts
 * goes through intercept, like an HTTP result.
 */
public abstract class AbstractConnRepository<T> extends AbstractRepository<T> {

    public AbstractConnRepository(Type type) {
        super(type);
    }

    public void registerConnectionDataSource(ConnectionDataSource dataSource) {
        dataSource.setListener(new ConnectionDataSource.ConnectionDataSourceListener() {
            @Override
            public void onNewConnectionMsg(String jsonMsg) {
                intercept(jsonMsg);
            }
        });
    }
}
