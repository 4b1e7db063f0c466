package com.sensetime.stmobile;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SenseTime SDK's colour filter: it keeps the filter style and strength and
 * hands each texture back as the output (0 = done).
 */
public class STMobileStreamFilterNative {
    private boolean created;
    private String style;
    private final Map<Integer, Float> params = new HashMap<>();

    public int createInstance() {
        created = true;
        return 0;
    }

    public int setStyle(String style) {
        this.style = style;
        return 0;
    }

    public int setParam(int type, float value) {
        params.put(type, value);
        return 0;
    }

    public int processTexture(int textureIn, int width, int height, int textureOut) {
        return created ? 0 : -1;
    }

    public void destroyInstance() {
        created = false;
    }
}
