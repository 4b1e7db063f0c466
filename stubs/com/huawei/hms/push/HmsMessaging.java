package com.huawei.hms.push;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the Huawei HMS push SDK: turning auto-init on makes a token and delivers it the way
 * HMS does, as a token event to the app's HmsMessageService (action
 * com.huawei.push.action.MESSAGING_EVENT, extra "token").
 */
public class HmsMessaging {

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";

    private static HmsMessaging instance;

    private final Context context;
    private String token;

    private HmsMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized HmsMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new HmsMessaging(context);
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        if (!enable) {
            return;
        }
        if (token == null) {
            token = "hms-" + UUID.randomUUID().toString();
        }
        Intent intent = new Intent(ACTION_MESSAGING_EVENT);
        intent.setPackage(context.getPackageName());
        intent.putExtra("token", token);
        try {
            context.startService(intent);
        } catch (Exception ignored) {
            // no HmsMessageService declared
        }
    }
}
