/*
 * Bridges MessageCenter callbacks into the pass-through pipeline: each non-null JSON message is
 * serialized back to a string and handed to PassThroughHandler as channel type 1.
 */
package app.push.channel.socket;

import android.content.Context;

import app.link.client.message.MessageListener;
import app.link.client.message.ObservableHelper;
import app.push.passthrough.PassThroughHandler;

import java.util.Observable;

import org.json.JSONObject;

public class SocketMessageListener implements MessageListener {

    public final SocketChannel channel;
    public final Context context;

    public SocketMessageListener(SocketChannel channel, Context context) {
        this.channel = channel;
        this.context = context;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observable notifications are delegated to ObservableHelper together with this listener.
        ObservableHelper.handleUpdate(this, o, arg);
    }

    @Override
    public void onNewMsg(JSONObject msg) {
        if (msg != null) {
            // Socket messages skip the task report in PassThroughHandler but are still
            // deduplicated, counted in stats and dispatched.
            PassThroughHandler.handle(context, SocketChannel.CHANNEL_TYPE, msg.toString());
        }
    }
}
