package app.link.client.message;

import java.util.Observer;

import org.json.JSONObject;

/**
 * A listener of MessageCenter; update hands the published message on to onNewMsg (see
 * ObservableHelper).
 */
public interface MessageListener extends Observer {
    void onNewMsg(JSONObject msg);
}
