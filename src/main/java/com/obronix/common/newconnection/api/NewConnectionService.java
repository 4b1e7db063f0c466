/*
 * The long-connection service that components fetch from the ServiceRegistry. It registers and
 * removes listeners for incoming JSON, sets up the connection with init, runs it with start and
 * stop for a user id, manages topic subscriptions, and sends JSON with or without a SendCallback.
 */
package com.obronix.common.newconnection.api;

import android.app.Application;
import android.support.annotation.NonNull;

import core.framework.longlink.message.observer.MessageListener;
import core.framework.longlink.send.callback.SendCallback;

import org.json.JSONObject;

public interface NewConnectionService {

    /**
     * 注册消息回调接口
     */
    void registerMsgDataCenterObserver(@NonNull MessageListener listener);

    void unregisterMsgDataCenterObserver(@NonNull MessageListener listener);


    /**
     * 用于连接初始化
     */
    void init(long uid, Application application, String env);




    void subscribe(String topic);

    void unsubscribe(String topic);

    void start(long uid);

    void stop();

    /**
     * 用户上报数据
     */
    void send(JSONObject message);

    /**
     * 用户上报数据 带回调，可以通过回调查看发送状态
     */
    void send(JSONObject message, SendCallback sendCallback);

}
