/*
 * Ties a LightUpDataSource to its repository; base setup records its type and sets the builder's
 * connection interface on it, so createBuilder must come before construction.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.LightUpMsgInBranoFenEntity;

import app.branofen.datasource.LightUpDataSource;

/**
 * Repository for LightUpMsgInBranoFenEntity messages; registers its data source after base setup.
 */
public class LightUpRepository<E extends LightUpMsgInBranoFenEntity> extends BaseChatRepository<E>  {
    public final LightUpDataSource dataSource;
    public LightUpRepository(LightUpDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
