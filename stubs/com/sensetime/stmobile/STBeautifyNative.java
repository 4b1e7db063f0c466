package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SenseTime SDK's beautifier: it keeps the beauty parameters and hands each
 * texture back as the output (0 = done).
 */
public class STBeautifyNative {
    private boolean created;
    private final Map<Integer, Float> params = new HashMap<>();

    public int createInstance() {
        created = true;
        return 0;
    }

    public int setParam(int type, float value) {
        params.put(type, value);
        return 0;
    }

    public int processTexture(int textureIn, int width, int height, int rotate, STHumanAction humanAction,
                              int textureOut, STHumanAction humanActionOut) {
        return created ? 0 : -1;
    }

    public void destroyBeautify() {
        created = false;
    }
}
