package com.obronix.common.newconnection.api;

/**
 * Holds the ConnectionInterface data sources register with; the latest AbsConnMsgCenterManager
 * sets it.
 */
public class ConnImplManager {

    public static final ConnImplManager INSTANCE = new ConnImplManager();

    public static ConnImplManager getInstance() {
        return INSTANCE;
    }

    public volatile ConnectionInterface connectionInterface;

    public ConnectionInterface getConnectionInterface() {
        return connectionInterface;
    }

    public void setConnectionInterface(ConnectionInterface connectionInterface) {
        this.connectionInterface = connectionInterface;
    }
}
