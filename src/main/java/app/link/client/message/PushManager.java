/*
 * Builds a push task report and sends it on the long connection service: the packet is
 * {"b":{"ev":"push.task.report","channel":channelCode,"taskids":[...]}}. A JSONException while
 * building is printed, and then nothing is sent.
 */
package app.link.client.message;

import com.obronix.common.newconnection.api.NewConnectionService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import service.registry.ServiceRegistry;

/**
 * Acknowledges received push tasks to the server over the long connection.
 */
public class PushManager {

    public static PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Task ids go out in list order; for ["7","9"] the array is ["7","9"], and an empty list sends
     * an empty array.
     */
    public void sendTaskReport(String channelCode, List<String> taskIds) {
        try {
            JSONObject body = new JSONObject();
            body.put("ev", "push.task.report");
            body.put("channel", channelCode);
            body.put("taskids", new JSONArray(taskIds));
            JSONObject msg = new JSONObject();
            msg.put("b", body);
            ServiceRegistry.getInstance().get(NewConnectionService.class).send(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
