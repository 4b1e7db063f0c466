/*
 * Ties a SysMsgDataSource to its repository: BaseChatRepository records its type and connection
 * interface, then the source is kept in a final field and passed to registerConnectionDataSource.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.SysMsgInBranoFenEntity;

import app.branofen.datasource.SysMsgDataSource;

/**
 * Repository for SysMsgInBranoFenEntity messages; registers its data source once when constructed.
 */
public class SysMsgRepository<E extends SysMsgInBranoFenEntity> extends BaseChatRepository<E> {
    public final SysMsgDataSource dataSource;
    public SysMsgRepository( SysMsgDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
