package com.vivo.push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the vivo push SDK client: initialize answers with a registration id at once;
 * getRegId returns it (null before initialize).
 */
public class PushClient {

    private static PushClient instance;

    private String regId;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() {
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID().toString();
        }
    }

    public String getRegId() {
        return regId;
    }
}
