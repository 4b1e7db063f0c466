/*
 * Keeps one java.util.Observable instance. extractKey reads a message's event key from its b
 * object, Msg pairs that key with the JSON, and dispatch notifies every registered observer with
 * the Msg.
 */
package app.event;

import org.json.JSONObject;

import java.util.Observable;

/**
 * Hands each message of the long connection, as a Msg named by its b.ev key ("" without "b"), to
 * its observers.
 */
public class MsgDataCenter extends Observable {

    private static final MsgDataCenter INSTANCE = new MsgDataCenter();

    public static MsgDataCenter getInstance() {
        return INSTANCE;
    }

    public static String extractKey(JSONObject msg) {
        JSONObject head = msg.optJSONObject("b");
        // EventNameExtractor works only on the b object, never on the whole message.
        return head == null ? "" : EventNameExtractor.INSTANCE.apply(head);
    }

    public static void dispatch(Msg msg) {
        // setChanged has to come first, because notifyObservers does nothing unless the Observable
        // is marked changed; it clears that mark again after notifying.
        INSTANCE.setChanged();
        INSTANCE.notifyObservers(msg);
    }

    public static class Msg {
        private final String eventName;
        private final JSONObject json;

        public Msg(String eventName, JSONObject json) {
            this.eventName = eventName;
            this.json = json;
        }

        /**
         * parse only wraps its arguments; it does not read the key out of json.
         */
        public static Msg parse(String key, JSONObject json) {
            return new Msg(key, json);
        }

        public String getEventName() {
            return eventName;
        }

        public JSONObject getJson() {
            return json;
        }
    }
}
