/*
 * Treats a JSON string array as a color: each getter returns one entry or all three joined, but
 * only when the list has exactly three entries.
 */
package com.obronix.common.livedata.api.pchat;

import sdk.live.common.data.model.DataModel;

import java.util.ArrayList;

/**
 * 颜色码
 */
public class ColorEntity extends ArrayList<String> implements DataModel {

    public String getColorR() {
        if (size() == 3) {
            return get(0);
        }
        return "";
    }

    public String getColorG() {
        if (size() == 3) {
            return get(1);
        }
        return "";
    }

    public String getColorB() {
        if (size() == 3) {
            return get(2);
        }
        return "";
    }

    /**
     * For example, ["ff","00","80"] gives "ff0080", while a list of any other size gives an empty
     * string.
     */
    public String getStrColor() {
        if (size() == 3) {
            return get(0) + get(1) + get(2);
        }
        return "";
    }
}
