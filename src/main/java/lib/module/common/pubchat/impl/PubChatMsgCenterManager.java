package lib.module.common.pubchat.impl;

import com.obronix.common.newconnection.api.AbsConnMsgCenterManager;

import org.json.JSONObject;

/**
 * The message center of the public chat: it hears the long connection's room messages (event
 * "s.m", items under "ms") and, once constructed, is the connection interface ConnImplManager hands
 * to DefaultConnectionInterface and PubChatConnectionInterface.
 */
public class PubChatMsgCenterManager extends AbsConnMsgCenterManager {

    public static final String ROOM_MESSAGE_EVENT = "s.m";

    @Override
    public boolean filterMsg(JSONObject msg) {
        return ROOM_MESSAGE_EVENT.equals(getEvent(msg));
    }
}
