/*
 * Binds a GoInRoomDataSource to a raw AbstractConnRepository, bypassing BaseChatRepository, so its
 * type is not recorded with the builder and no connection interface is set here before
 * registerConnectionDataSource.
 */
package app.branofen.repository;

import com.obronix.common.newconnection.api.AbstractConnRepository;
import com.obronix.common.pubchats.api.entity.GoInRoomMessageEntity;

import app.branofen.datasource.GoInRoomDataSource;

public class GoInRoomRepository<T extends GoInRoomMessageEntity> extends AbstractConnRepository {
    public GoInRoomDataSource dataSource;
    public GoInRoomRepository(GoInRoomDataSource dataSource, Class tClass) {
        super(tClass);
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

}
