/*
 * Pairs a HisBranoFenDataSource with its repository: BaseChatRepository records the source type
 * and connection interface, which needs BranoFenManager.createBuilder to have run, before the
 * final field is set.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.HisBranoFenMessageEntity;

import app.branofen.datasource.HisBranoFenDataSource;

/**
 * Repository for HisBranoFenMessageEntity messages; registers its data source once when
 * constructed.
 */
public class HisBranoFenRepository<E extends HisBranoFenMessageEntity> extends BaseChatRepository<E>  {

    public final HisBranoFenDataSource dataSource;

    public HisBranoFenRepository(HisBranoFenDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
