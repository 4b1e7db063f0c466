/*
 * Binds a TakeMicroDataSource to its repository after the base constructor records its type.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.TakeMicroInBranoFenEntity;

import app.branofen.datasource.TakeMicroDataSource;

public class TakeMicroRepository<E extends TakeMicroInBranoFenEntity> extends BaseChatRepository<E> {

    /**
     * Static: each new repository replaces the value for all instances.
     */
    public static TakeMicroDataSource dataSource;

    public TakeMicroRepository(TakeMicroDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        TakeMicroRepository.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
