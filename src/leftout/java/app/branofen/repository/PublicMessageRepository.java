/*
 * Binds a PublicMessageDataSource to its repository and relays entities to it through dispatch.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.PublicMessageEntity;

import app.branofen.datasource.PublicMessageDataSource;

public class PublicMessageRepository<E extends PublicMessageEntity> extends BaseChatRepository<E> {

    public static PublicMessageDataSource dataSource;

    public PublicMessageRepository(PublicMessageDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        PublicMessageRepository.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }

    /**
     * Goes through the static field, so it reaches the most recently constructed repository's data
     * source, whichever instance is called.
     */
    public void dispatch(final PublicMessageEntity messageEntity) {
        dataSource.dispatch(messageEntity);
    }
}
