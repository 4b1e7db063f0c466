/*
 * Bridges raw long-connection JSON messages to typed listeners. The constructor points
 * ConnImplManager's ConnectionInterface at this manager's registerMsgObserver and subscribes to
 * the NewConnectionService fetched from the ServiceRegistry. Each incoming message that passes the
 * subclass's filterMsg is wrapped in a pooled ConnMessage and broadcast through
 * java.util.Observable. The owned ConnMsgObserver only gets those broadcasts after
 * startListenerConnMsg attaches it, and it then fans them out to the registered ConnMsgListeners.
 */
package com.obronix.common.newconnection.api;

import android.text.TextUtils;
import android.util.Log;

import com.obronix.common.newconnection.api.listener.ConnMsgListener;

import core.framework.longlink.message.observer.MessageListener;
import service.registry.ServiceRegistry;

import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Optional;
import java.util.function.Function;

import compat.util.function.FunctionCompose;

/**
 * 基础 MsgCenter Manager
 *
 * 用法如下：
 *
 * 创建 MsgCenter
 * startListenerConnMsg() 和  endListenerConnMsg() 一一对应
 *
 * 注册监听：registerMsgObserver 和 unRegisterMsgObserver
 */
public abstract class AbsConnMsgCenterManager extends Observable {

    private static final String TAG = "ConnMsgCenterManager";

    /**
     * Created at the end of the constructor. It is shared by the register, unregister, start and
     * end listening methods below.
     */
    public ConnMsgObserver mConnMsgObserver;

    private void setDefaultImpl() {
        ConnImplManager.getInstance().setConnectionInterface(new ConnectionInterface() {
            @Override
            public void registerConnection(ConnMsgListener msgListener) {
                registerMsgObserver(msgListener);
            }
        });
    }


    public AbsConnMsgCenterManager() {

        // Runs first, so ConnectionDataSource objects built afterwards get a ConnectionInterface
        // whose registerConnection lands in this manager's registerMsgObserver.
        setDefaultImpl();

        // Requires NewConnectionComponent.beforeAppCreate to have registered the service already.
        // No method of this class removes the listener again.
        ServiceRegistry.getInstance().get(NewConnectionService.class).registerMsgDataCenterObserver(new MessageListener() {
            @Override
            public void onNewMsg(JSONObject message) {
                Log.d(TAG, "111onNewMsg() msg: " + message + " boolean = " + filterMsg(message));
                // filterMsg is evaluated twice per message, once for the log line above and once
                // here, so subclasses should keep it free of side effects.
                if (filterMsg(message)) {
                    String event = getEvent(message);
                    Log.d(TAG, "onNewMsg() event: " + event);
                    ConnMessage msg = ConnMessage.obtain(event, message);
                    Log.d(TAG, "onNewMsg() msg: " + message);
                    onMessage(msg);
                }
            }
        });

        mConnMsgObserver = new ConnMsgObserver();
    }

    /**
     * Decides for each raw message whether this manager handles it. Returning false drops the
     * message before any ConnMessage is taken from the pool.
     */
    public abstract boolean filterMsg(JSONObject msg);

    /**
     * Reads the string under "ev" inside the "b" object. It gives "" when "b" is missing or not an
     * object, and optString also gives "" when "ev" is missing. For TEST_JSON it returns "s.m".
     * The msg argument itself must be non-null.
     */
    public static String getEvent(JSONObject msg) {
        String event = (String) Optional.ofNullable(msg.optJSONObject("b")).map(new Function<JSONObject, String>() {
            @Override
            public String apply(JSONObject jsonObject) {
                return jsonObject.optString("ev");
            }

            @Override
            public Function compose(Function before) {
                return FunctionCompose.compose(this, before);
            }

            @Override
            public Function andThen(Function after) {
                return FunctionCompose.andThen(this, after);
            }
        }).orElse("");
        return event;
    }

    private void onMessage(ConnMessage msg) {
        // Observable skips notification unless setChanged is called first. The finally returns the
        // message to the pool even if an observer throws, so observers must not keep the
        // ConnMessage after they return.
        setChanged();
        try {
            notifyObservers(msg);
        } finally {
            msg.release();
        }
    }

    /**
     * 注册观察者
     */
    public void registerMsgObserver(ConnMsgListener observer) {
        mConnMsgObserver.registerListener(observer);
    }

    /**
     * 解注册观察者
     */
    public void unRegisterMsgObserver(ConnMsgListener observer) {
        mConnMsgObserver.unRegisterListener(observer);
    }

    /**
     * 开始监听数据传输事件
     */
    public void startListenerConnMsg() {
        // Observable ignores an observer that is already added, so repeated calls do not duplicate
        // delivery.
        this.addObserver(mConnMsgObserver);
    }

    /**
     * 结束监听数据传输事件
     */
    public void endListenerConnMsg() {
        // Only empties the listener list. The ConnMsgObserver stays attached, so later messages
        // still reach it, and listeners registered afterwards receive them again.
        mConnMsgObserver.clearAllListener();
    }

    public final static String TEST_JSON = "{\n" +
            "    \"b\":{\n" +
            "        \"ev\":\"s.m\"\n" +
            "    },\n" +
            "    \"blacklist\":null,\n" +
            "    \"dest\":3,\n" +
            "    \"gid\":\"\",\n" +
            "    \"liveid\":\"100106\",\n" +
            "    \"messageId\":\"eos_1tsrhNCUcBW\",\n" +
            "    \"ms\":[\n" +
            "        {\n" +
            "            \"bd\":{\n" +
            "                \"at_uid\":0,\n" +
            "                \"c\":\"oii\",\n" +
            "                \"c_tp\":0,\n" +
            "                \"from\":{\n" +
            "                    \"uid\":333,\n" +
            "                    \"nick\":\"游客3333\"\n" +
            "                },\n" +
            "                \"g_ext\":null,\n" +
            "                \"glc\":\"#FFFFFF\",\n" +
            "                \"msg_id\":154,\n" +
            "                \"privilege_info\":null,\n" +
            "                \"extra\":{\n" +
            "                    \"is_buyed\":true,\n" +
            "                    \"buy_num\":18\n" +
            "                },\n" +
            "                \"to\":null\n" +
            "            },\n" +
            "            \"tp\":\"cr.pub\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"priority\":0,\n" +
            "    \"userid\":333\n" +
            "}";


    /**
     * Pushes a message down the same onMessage path as live traffic but bypasses filterMsg. A null
     * or empty argument falls back to TEST_JSON. Delivery happens on the caller's thread, which
     * the log line records.
     */
    public void sendTestMsg(String realJson) {
        if (TextUtils.isEmpty(realJson)) {
            realJson = TEST_JSON;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(realJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String event = getEvent(jsonObject);
        ConnMessage msg = ConnMessage.obtain(event, jsonObject);
        Log.d(TAG, "onNewMsg() msg: " + jsonObject + " Thread = " + Thread.currentThread().getName());
        onMessage(msg);
    }

}
