/*
 * Describes a user's profile as Gson-mapped fields and implements Serializable so instances can be
 * written with Java serialization. The @Keep annotation tells code shrinkers to keep the class and
 * its members.
 */
package com.obronix.common.livedata.api.room;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class UserInfoEntity implements Serializable {

    @SerializedName("uid")
    public long uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("age")
    public int age;
    @SerializedName("education")
    public int education;
    @SerializedName("business")
    public String business;
    @SerializedName("gender")
    public int gender;
    @SerializedName("height")
    public int height;
    @SerializedName("weight")
    public int weight;
    @SerializedName("hometown")
    public String hometown;
    @SerializedName("location")
    public String location;
    @SerializedName("portrait")
    public String portrait;
    @SerializedName("pre_address")
    public String preAddress;
    /**
     * The JSON key birthday fills the field named birth, and it stays a string.
     */
    @SerializedName("birthday")
    public String birth;
    /**
     * is_bind_mobile and is_realname are mapped as strings rather than booleans, so their values
     * are kept exactly as given.
     */
    @SerializedName("is_bind_mobile")
    public String isBindMobile;
    @SerializedName("is_realname")
    public String isRealname;

    /**
     * Lists every field; strings are wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", age=" + age +
                ", education=" + education +
                ", business='" + business + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", weight=" + weight +
                ", hometown='" + hometown + '\'' +
                ", location='" + location + '\'' +
                ", portrait='" + portrait + '\'' +
                ", preAddress='" + preAddress + '\'' +
                ", birth='" + birth + '\'' +
                ", isBindMobile='" + isBindMobile + '\'' +
                ", isRealname='" + isRealname + '\'' +
                '}';
    }
}
