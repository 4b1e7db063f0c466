package lib.module.common.pubchat.impl;

import com.obronix.common.newconnection.api.ConnImplManager;
import com.obronix.common.newconnection.api.ConnectionInterface;
import com.obronix.common.newconnection.api.listener.ConnMsgListener;

/**
 * Public-chat messages straight from the app's connection: the listener is registered with the
 * connection interface the app installed in ConnImplManager.
 */
public class DefaultConnectionInterface implements ConnectionInterface {

    @Override
    public void registerConnection(ConnMsgListener connMsgListener) {
        ConnImplManager.getInstance().getConnectionInterface().registerConnection(connMsgListener);
    }
}
