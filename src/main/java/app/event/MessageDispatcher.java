/*
 * Fans long-connection messages out to in-process listeners. The first getInstance call wires
 * delivery: it subscribes the single dispatcher to MsgDataCenter and registers NewMessageListener
 * with NewConnectionService. MsgDataCenter then calls update with a Msg. update drops blank event
 * names and null JSON. dispatchMessage reads the "ms" array, turns each element into a
 * MsgItemResEntity with Gson, and hands it to every listener in the order they were added.
 */
package app.event;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;

import com.obronix.common.newconnection.api.NewConnectionService;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.text.TextUtils;
import service.registry.ServiceRegistry;
import vendor.common.base.log.Logger;

public class MessageDispatcher implements Observer {

    public static final String TAG = "GlobalMsgObserver";

    /**
     * Held in add order, which is the order dispatchMessage calls them; addListener keeps equal
     * listeners out.
     */
    public List<MessageListener> listeners = new ArrayList<>();

    public Gson gson = new Gson();

    private static MessageDispatcher instance;

    /**
     * The shared dispatcher. Made on first use, it observes MsgDataCenter, which the long
     * connection feeds through NewMessageListener.
     */
    public static synchronized MessageDispatcher getInstance() {
        if (instance == null) {
            instance = new MessageDispatcher();
            MsgDataCenter.getInstance().addObserver(instance);
            ServiceRegistry.getInstance().get(NewConnectionService.class).registerMsgDataCenterObserver(NewMessageListener.INSTANCE);
        }
        return instance;
    }

    /**
     * 处理消息
     */
    private void dispatchMessage(String event, JSONObject json) {
        try {
            JSONArray jsonArray = json.optJSONArray("ms");
            // A payload without an "ms" array is ignored without any log.
            if (jsonArray == null) return;
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject object = (JSONObject) jsonArray.get(i);
                if (object == null) continue;
                // Each element is round-tripped through its string form so Gson can map it onto
                // MsgItemResEntity; the same entity object then goes to every listener.
                MsgItemResEntity entity = gson.fromJson(object.toString(), MsgItemResEntity.class);
                for (MessageListener listener : listeners) {
                    listener.onHandleMessage(event, entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void update(Observable observable, Object ob) {
        if (ob instanceof MsgDataCenter.Msg) {
            MsgDataCenter.Msg event = (MsgDataCenter.Msg) ob;
            String eventName = event.getEventName();
            JSONObject json = event.getJson();
            // Messages with a null or empty event name, or with no JSON, never reach the
            // listeners.
            if (TextUtils.isEmpty((CharSequence) eventName) || json == null) return;
            Logger.info(TAG, "event: " + eventName + ", json: " + json);
            dispatchMessage(eventName, json);
        }
    }

    public void addListener(MessageListener listener) {
        // contains compares with equals, so a listener equal to one already held is rejected with
        // an error log rather than being called twice.
        if (listeners.contains(listener)) {
            Logger.error(TAG, "registerGlobalMsgObserver listener is existed..");
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public interface MessageListener {
        /**
         * 接收到消息
         */
        void onHandleMessage(@NonNull String event, @NonNull MsgItemResEntity entity);
    }
}
