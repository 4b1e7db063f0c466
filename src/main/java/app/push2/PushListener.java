/*
 * Callback for delivered pushes: parsed pass-through JSON, or a notification's link text.
 */
package app.push2;

import android.content.Context;

import org.json.JSONObject;

public interface PushListener {

    void onJsonMessage(Context context, int channelType, JSONObject message);

    void onTextMessage(Context context, int channelType, String message);

}
