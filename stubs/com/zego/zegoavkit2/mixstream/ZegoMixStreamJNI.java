package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

import g.y.b.mixstream.MixStreamConfig;
import g.y.b.mixstream.MixStreamConfig2;
import g.y.b.mixstream.MixStreamConfigListener;
import g.y.b.mixstream.MixStreamConfigTask;
import g.y.b.mixstream.MixStreamEventListener;
import g.y.b.mixstream.MixStreamListListener;
import g.y.b.mixstream.MixStreamManager;
import g.y.b.mixstream.MixStreamResult;
import g.y.b.mixstream.MixStreamResultTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the Zego SDK's stream-mixing bridge: it keeps the registered listeners, takes a
 * mix request and answers it on the main thread through the in-tree tasks (config update for
 * mixStream, mix result for mixStreamEx), each with error code 0 as a mixing server would on
 * success.
 */
public class ZegoMixStreamJNI {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static volatile MixStreamConfigListener configListener;
    private static volatile MixStreamEventListener eventListener;
    private static volatile MixStreamListListener listListener;

    public static void a(MixStreamConfigListener listener) {
        configListener = listener;
    }

    public static void a(MixStreamEventListener listener) {
        eventListener = listener;
    }

    public static void a(MixStreamListListener listener) {
        listListener = listener;
    }

    public static MixStreamConfigListener a() {
        return configListener;
    }

    public static MixStreamEventListener b() {
        return eventListener;
    }

    public static boolean mixStream(MixStreamConfig config, int seq) {
        HashMap<String, Object> info = new HashMap<>();
        info.put(MixStreamManager.KEY_REQ_SEQ, seq);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(config.outputUrl);
        info.put("rtmpList", urls);
        mainHandler.post(new MixStreamConfigTask(0, config.outputStreamId, info));
        return true;
    }

    public static int mixStreamEx(MixStreamConfig2 config, String mixTaskId) {
        MixStreamResult result = new MixStreamResult();
        result.errorCode = 0;
        result.failedStreams = new ArrayList<>();
        result.users = new ArrayList<>();
        mainHandler.post(new MixStreamResultTask(0, mixTaskId, result));
        return 0;
    }
}
