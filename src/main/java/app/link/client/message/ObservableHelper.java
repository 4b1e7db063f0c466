package app.link.client.message;

import java.util.Observable;

import org.json.JSONObject;

/**
 * Turns an Observer update from MessageCenter into onNewMsg; other arguments are ignored.
 */
public class ObservableHelper {

    public static void handleUpdate(MessageListener listener, Observable observable, Object arg) {
        if (arg instanceof JSONObject) {
            listener.onNewMsg((JSONObject) arg);
        }
    }
}
