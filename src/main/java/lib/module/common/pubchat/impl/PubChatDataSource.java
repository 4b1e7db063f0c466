package lib.module.common.pubchat.impl;

import com.obronix.common.newconnection.api.datasource.ConnectionDataSource;

/**
 * The items of one public-chat message type (the item's "tp").
 */
public class PubChatDataSource extends ConnectionDataSource {

    public final String type;

    public PubChatDataSource(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }
}
