/*
 * Chat repository typed to ForbidVoiceInPubChtEntity subclasses, whose constructor hands one
 * ForbidVoiceDataSource to the base class and then registers it.
 */
package app.branofen.repository;

import com.obronix.common.pubchats.api.entity.ForbidVoiceInPubChtEntity;

import app.branofen.datasource.ForbidVoiceDataSource;

public class ForbidVoiceRepository<E extends ForbidVoiceInPubChtEntity> extends BaseChatRepository<E>  {

    public ForbidVoiceDataSource dataSource;

    public ForbidVoiceRepository(ForbidVoiceDataSource dataSource, Class<E> tClass) {
        super(dataSource, tClass);
        // Keeps the data source under its concrete ForbidVoiceDataSource type for users of this
        // subclass.
        this.dataSource = dataSource;
        registerConnectionDataSource(dataSource);
    }
}
