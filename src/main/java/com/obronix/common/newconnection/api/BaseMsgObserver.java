package com.obronix.common.newconnection.api;

import org.json.JSONObject;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes an AbsConnMsgCenterManager and hands each ConnMessage on as its event and data.
 */
public abstract class BaseMsgObserver implements Observer {

    public abstract void onMessage(String event, JSONObject message);

    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof ConnMessage) {
            ConnMessage message = (ConnMessage) arg;
            onMessage(message.event, message.data);
        }
    }
}
