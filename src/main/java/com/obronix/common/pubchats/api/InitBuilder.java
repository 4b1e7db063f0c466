/*
 * Builder that chooses which ConnectionInterface the chat module sends through. The constructor
 * prepares a default instance and the instance kept in delayConnectionInterface.
 * setIsDelayChatSpeed switches the active connectionInterface between these two, and
 * setConnectionInterface installs one supplied by the caller. Whichever of the two setters runs
 * last decides the result.
 */
package com.obronix.common.pubchats.api;

import com.obronix.common.newconnection.api.ConnectionInterface;

import lib.module.common.pubchat.impl.DefaultConnectionInterface;
import lib.module.common.pubchat.impl.PubChatConnectionInterface;

public class InitBuilder {

    public ConnectionInterface defaultConnectionInterface;

    public ConnectionInterface delayConnectionInterface;

    public ConnectionInterface connectionInterface ;

    public boolean isNeedDelay;

    public InitBuilder() {
        defaultConnectionInterface = new DefaultConnectionInterface();
        // This is a separate DefaultConnectionInterface from the one in
        // defaultConnectionInterface, so the active interface starts out as a different object.
        connectionInterface = new DefaultConnectionInterface();
        delayConnectionInterface = new PubChatConnectionInterface();
    }

    public ConnectionInterface getConnectionInterface() {
        return connectionInterface;
    }

    /**
     * 设置外部连接，DefaultConnectionInterface.java 中可以作为示例
     */
    public InitBuilder setConnectionInterface(ConnectionInterface connectionInterface) {
        this.connectionInterface = connectionInterface;
        return this;
    }

    /**
     * 是否启用发送聊天限时
     */
    public  InitBuilder setIsDelayChatSpeed(boolean isNeedDelay) {
        this.isNeedDelay = isNeedDelay;
        if(isNeedDelay){
            // This overwrites any interface given to setConnectionInterface. For example,
            // setConnectionInterface(x).setIsDelayChatSpeed(false) leaves the default active, not
            // x.
            connectionInterface = delayConnectionInterface;
        }else{
            connectionInterface = defaultConnectionInterface;
        }
        return this;
    }
}
