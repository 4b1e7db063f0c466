package com.quavatro.meelivevideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the media SDK's push engine (camera capture, beauty, encoder, stream sender). It
 * takes the configuration (camera, view, beauty and face-reshape parameters, resources, URL) and
 * reports what the engine reports to its event listener on the main thread: event 602 (first
 * frame) when sending starts, then event 4096 (push heartbeat) every HEARTBEAT_INTERVAL_MS while
 * sending. Nothing is captured, encoded or sent.
 */
public class VideoManager {
    public static final int EVENT_FIRST_FRAME = 602;
    public static final int EVENT_PUSH_HEARTBEAT = 4096;
    public static final long HEARTBEAT_INTERVAL_MS = 6000L;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoEvent.EventListener eventListener;

    private int cameraFacing;
    private boolean frontMirror;
    private Surface surface;
    private int viewWidth = 720;
    private int viewHeight = 1280;
    private boolean previewing;
    private boolean sending;
    private String sendUrl;
    private boolean mixStream;
    private String urlParameter;

    private boolean beautyEnabled;
    private int beautyMode;
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private final Map<Integer, Float> faceReshapeParams = new HashMap<>();
    private final float[] beautyLevels = new float[4];
    private final float[] stBeauty = new float[3];
    private final Map<Integer, String> resources = new HashMap<>();

    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            if (!sending) {
                return;
            }
            fire(EVENT_PUSH_HEARTBEAT);
            mainHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
        }
    };

    public VideoManager(Context context) {
        this.context = context;
    }

    public static boolean isSupportSTBeautyForLiving(Context context) {
        return true;
    }

    public static void startSDKLog() {
    }

    public void setEventListener(VideoEvent.EventListener listener) {
        eventListener = listener;
    }

    public void setCameraFacing(int facing) {
        cameraFacing = facing;
    }

    public void switchCameraFacing() {
        cameraFacing = cameraFacing == 0 ? 1 : 0;
    }

    public void setFrontMirror(boolean mirror) {
        frontMirror = mirror;
    }

    public void initView(Surface surface, int width, int height) {
        this.surface = surface;
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
        }
    }

    public void setNewScWH(int width, int height) {
        if (width > 0 && height > 0) {
            viewWidth = width;
            viewHeight = height;
        }
    }

    public int[] getPreviewWH(int type) {
        return new int[]{viewWidth, viewHeight};
    }

    public void destroySurfaceView() {
        surface = null;
    }

    public void setUrlParameterBeforeStartPreview(String parameter) {
        urlParameter = parameter;
    }

    public void startPreview(Surface surface) {
        if (surface != null) {
            this.surface = surface;
        }
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void startSend(String url, boolean isMixStream) {
        sendUrl = url;
        mixStream = isMixStream;
        sending = true;
        fire(EVENT_FIRST_FRAME);
        mainHandler.removeCallbacks(heartbeat);
        mainHandler.postDelayed(heartbeat, HEARTBEAT_INTERVAL_MS);
    }

    public void stopSend() {
        sending = false;
        mainHandler.removeCallbacks(heartbeat);
    }

    public boolean isSending() {
        return sending;
    }

    public boolean isZegoSending() {
        return false;
    }

    public int getRoomIsZego() {
        return 0;
    }

    public int getNetWorkChangeValue() {
        return 0;
    }

    public boolean isSupport(int mode) {
        return true;
    }

    public void loadResourcePath(int type, String path) {
        resources.put(type, path);
    }

    public void resetSenseTime() {
        resources.clear();
    }

    public void enableBeauty(boolean enable) {
        beautyEnabled = enable;
    }

    public void setBeautyMode(int mode) {
        beautyMode = mode;
    }

    public void setParamBeauty(int type, float value) {
        beautyParams.put(type, value);
    }

    public void setParamFaceReshape(int type, float value) {
        faceReshapeParams.put(type, value);
    }

    public void setBeautyParam(float level, float warm, float toneCorrect, float sharp) {
        beautyLevels[0] = level;
        beautyLevels[1] = warm;
        beautyLevels[2] = toneCorrect;
        beautyLevels[3] = sharp;
    }

    public void setSTBeauty(float eye, float shrinkFace, float chin) {
        stBeauty[0] = eye;
        stBeauty[1] = shrinkFace;
        stBeauty[2] = chin;
    }

    public void release() {
        stopSend();
        previewing = false;
    }

    public void finalRelease() {
        eventListener = null;
    }

    private void fire(final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onVideoEvent(event);
                }
            }
        });
    }
}
