package com.quavatro.ikpush.platform.huawei;

import android.app.Activity;
import android.os.Bundle;

import app.push.channel.huawei.HuaWeiChannel;
import app.push.channel.huawei.HuaWeiFinishTask;
import app.push.notification.NotificationHandler;

/**
 * Opened by a tapped Huawei notification: hands its payload (extra "message") to
 * NotificationHandler, then finishes.
 */
public class HuaWeiPushDispatcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationHandler.handle(this, HuaWeiChannel.CHANNEL_TYPE, getIntent().getStringExtra("message"));
        getWindow().getDecorView().post(new HuaWeiFinishTask(this));
    }
}
