/*
 * register and unregister build a form of action, uid, appkey, smid and the config's extras, and
 * register also adds channel and token. send then posts the form to the address from getAppId with
 * the shared client. Both return as soon as the call is enqueued.
 */
package com.quavatro.ikpush.register;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import app.push2.PushCenter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Binds a device push token to a uid at the push register address (PushConfig.getAppId), and
 * unbinds the uid on logout. Requests are sent in the background; the result is only logged.
 */
public class RegisterHelper {

    public static final String TAG = "RegisterHelper";

    public static OkHttpClient client = new OkHttpClient();

    public static void register(Context context, int uid, int channelType, String token) {
        FormBody.Builder form = baseForm("register", uid);
        form.add("channel", String.valueOf(channelType));
        form.add("token", token);
        send(form);
    }

    public static void unregister(Context context, int uid) {
        send(baseForm("unregister", uid));
    }

    private static FormBody.Builder baseForm(String action, int uid) {
        PushCenter.PushConfig config = PushCenter.getInstance().getConfig();
        FormBody.Builder form = new FormBody.Builder();
        form.add("action", action);
        form.add("uid", String.valueOf(uid));
        form.add("appkey", String.valueOf(config.getAppKey()));
        form.add("smid", String.valueOf(config.getSmid()));
        // Extras are added after the base fields. FormBody keeps every pair, so an extra named
        // like a base field is sent twice rather than replacing it. An extra with a null key or
        // value is skipped.
        Map<String, String> extras = config.getExtras();
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return form;
    }

    private static void send(FormBody.Builder form) {
        String url = PushCenter.getInstance().getConfig().getAppId();
        // An address okhttp cannot parse makes Request.Builder.url throw here, in the caller's
        // thread, before anything is enqueued.
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "push register failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "push register answered " + response.code());
                // The body is never read; closing the response releases its connection back to the
                // client.
                response.close();
            }
        });
    }
}
