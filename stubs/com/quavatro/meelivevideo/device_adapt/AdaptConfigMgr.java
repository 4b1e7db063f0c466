package com.quavatro.meelivevideo.device_adapt;

import android.content.Context;

/**
 * Stand-in for the media SDK's per-device adaptation config: it keeps the context and the cached
 * config it is given, and answers that this device supports the camera effects.
 */
public class AdaptConfigMgr {
    private static final AdaptConfigMgr INSTANCE = new AdaptConfigMgr();

    private Context context;
    private String cache;

    public static AdaptConfigMgr getInstance() {
        return INSTANCE;
    }

    public AdaptConfigMgr setContext(Context context) {
        this.context = context;
        return this;
    }

    public void initCache(String cache) {
        this.cache = cache;
    }

    public boolean getSupportCameraEffect() {
        return true;
    }
}
