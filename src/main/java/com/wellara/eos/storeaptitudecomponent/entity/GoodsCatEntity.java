/*
 * Holds the category list as parsed, each entry pairing a numeric catId with its name; category
 * may be null.
 */
package com.wellara.eos.storeaptitudecomponent.entity;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.List;

/**
 * 店铺经营类目
 */
public class GoodsCatEntity implements ProguardKeep {
    public List<GoodsCatInfo> category;

    public static class GoodsCatInfo implements ProguardKeep {
        public int catId;
        public String catName;
    }
}
