package lib.module.common.pubchat.impl;

import com.obronix.common.newconnection.api.AbstractConnRepository;

import java.lang.reflect.Type;

/**
 * Parses the bodies of one public-chat message type into its entity.
 */
public class PubChatRepository<T> extends AbstractConnRepository<T> {

    public PubChatRepository(Type type) {
        super(type);
    }
}
