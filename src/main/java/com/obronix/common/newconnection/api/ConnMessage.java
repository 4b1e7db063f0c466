/*
 * Pairs an event name with its JSON payload and recycles these pairs through a shared pool that
 * keeps at most 10 idle instances. obtain reuses a pooled instance or allocates one, and release
 * clears both fields before pooling it.
 */
package com.obronix.common.newconnection.api;

import android.support.v4.util.Pools;

import org.json.JSONObject;

public class ConnMessage {
    public String event;
    public JSONObject data;

    public static final Pools.Pool<ConnMessage> pool = new Pools.SimplePool<>(10);
    public static ConnMessage obtain(String event, JSONObject data) {
        ConnMessage message = pool.acquire();
        if(message == null) {
            message = new ConnMessage();
        }
        message.event = event;
        message.data = data;

        return message;
    }

    public void release() {
        event = null;
        data = null;
        pool.release(this);
    }
}
