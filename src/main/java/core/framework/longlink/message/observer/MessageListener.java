package core.framework.longlink.message.observer;

import org.json.JSONObject;

/**
 * Hears the messages of the long connection (LongLinkClient calls it on the main thread). As a
 * reply listener of MessageSender it hears the server's answer packet.
 */
public interface MessageListener {

    void onNewMsg(JSONObject msg);
}
