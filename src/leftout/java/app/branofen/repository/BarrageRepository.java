/*
 * Binds a BarrageDataSource to a repository of barrage message entities: base setup records its
 * type and connection interface, then the source is kept and passed to
 * registerConnectionDataSource.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.BarrageMessageEntity;

import app.branofen.datasource.BarrageDataSource;

public class BarrageRepository<E extends BarrageMessageEntity> extends BaseChatRepository<E>{
    public BarrageDataSource dataSource;
    public BarrageRepository(BarrageDataSource barrageDataSource, Class<E> tClass) {
        super(barrageDataSource, tClass);
        this.dataSource = barrageDataSource;
        registerConnectionDataSource(barrageDataSource);
    }
}
