package com.obronix.common.newconnection.api;

import com.obronix.common.newconnection.api.listener.ConnMsgListener;

/**
 * Where a data source registers to hear the items of connection messages.
 */
public interface ConnectionInterface {

    void registerConnection(ConnMsgListener connMsgListener);
}
