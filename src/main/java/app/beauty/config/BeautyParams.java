/*
 * Stored beauty levels written under short JSON names. Every level starts below zero: -2 for the
 * overall level and -1 for each of the four individual ones.
 */
package app.beauty.config;

import com.google.gson.annotations.SerializedName;

public class BeautyParams extends BaseConfig {

    /**
     * BeautyPrefs.hasEffect counts only values above -1 as a change.
     */
    @SerializedName("level")
    public int level = -2;
    /**
     * 美白
     */
    @SerializedName("white")
    public int whiteLevel = -1;
    /**
     * 磨皮
     */
    @SerializedName("skin")
    public int skinLevel = -1;
    /**
     * 大眼
     */
    @SerializedName("eye")
    public int eyeLevel = -1;
    /**
     * 瘦脸
     */
    @SerializedName("shrink_face")
    public int shrinkFaceLevel = -1;
}
