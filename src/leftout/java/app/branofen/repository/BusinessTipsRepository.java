/*
 * Binds a BusinessTipsDataSource to a repository of business tips entities; base setup records its
 * type, then the source is stored in a final field and passed to registerConnectionDataSource.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.BusinessTipsInPubMessageEntity;

import app.branofen.datasource.BusinessTipsDataSource;

public class BusinessTipsRepository<E extends BusinessTipsInPubMessageEntity> extends BaseChatRepository<E>{
    public final BusinessTipsDataSource dataSource;
    public BusinessTipsRepository(BusinessTipsDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
