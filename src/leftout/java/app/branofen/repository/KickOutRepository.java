/*
 * Chat repository typed to KickOutInBranoFenEntity subclasses: one KickOutDataSource is passed to
 * the base, stored in a typed field, then registered.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.KickOutInBranoFenEntity;

import app.branofen.datasource.KickOutDataSource;

public class KickOutRepository<E extends KickOutInBranoFenEntity> extends BaseChatRepository<E>  {
    public KickOutDataSource dataSource;
    public KickOutRepository(KickOutDataSource dataSource, Class<E> tClass) {
        // The class token gives the base the runtime entity type that E stands for.
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
