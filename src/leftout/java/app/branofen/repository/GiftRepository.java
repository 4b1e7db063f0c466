/*
 * Binds a GiftDataSource to a repository of gift entities: base setup records its type, then the
 * source is kept and passed to registerConnectionDataSource.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.GiftEntity;

import app.branofen.datasource.GiftDataSource;

public class GiftRepository <E extends GiftEntity> extends BaseChatRepository<E>{

    public final GiftDataSource dataSource;
    public GiftRepository( GiftDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
