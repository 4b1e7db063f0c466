package app.link.client.message;

import com.obronix.common.newconnection.api.NewConnectionService;

import java.util.Observable;

import org.json.JSONObject;

import core.framework.longlink.message.observer.MessageListener;
import service.registry.ServiceRegistry;

/**
 * The socket push client's message hub: every message the long connection delivers is published
 * to the added listeners. It attaches to the connection when the first listener is added.
 */
public class MessageCenter extends Observable {

    public static MessageCenter instance = new MessageCenter();

    public static MessageCenter getInstance() {
        return instance;
    }

    public boolean attached;

    public MessageListener connectionListener = new MessageListener() {
        @Override
        public void onNewMsg(JSONObject msg) {
            publish(msg);
        }
    };

    public synchronized void addListener(app.link.client.message.MessageListener listener) {
        addObserver(listener);
        if (!attached) {
            attached = true;
            ServiceRegistry.getInstance().get(NewConnectionService.class)
                    .registerMsgDataCenterObserver(connectionListener);
        }
    }

    public void publish(JSONObject msg) {
        setChanged();
        notifyObservers(msg);
    }
}
