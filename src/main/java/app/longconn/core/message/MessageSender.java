package app.longconn.core.message;

import app.longconn.ConnectionManager;
import app.longconn.session.DefaultSession;
import app.longconn.session.Session;
import core.framework.longlink.message.observer.MessageListener;

import org.json.JSONObject;

/**
 * Sends packets on the current session. The listener gets the server's answer packet, or a
 * failure packet ("code" below zero) when there is no logged-in session.
 */
public class MessageSender {
    /**
     * The packet sendDefaultPacket sends: a heartbeat.
     */
    public static final String DEFAULT_CHANNEL = "hb";

    public static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void sendPacket(String channel, String content, MessageListener listener) {
        Session session = ConnectionManager.getInstance().getSession();
        if (session == null || !session.isConnected()) {
            listener.onNewMsg(DefaultSession.failure(Session.ERROR_NOT_CONNECTED, "not connected"));
            return;
        }
        session.sendPacket(channel, content, listener);
    }

    public void sendDefaultPacket(MessageListener listener) {
        sendPacket(DEFAULT_CHANNEL, new JSONObject().toString(), listener);
    }
}
