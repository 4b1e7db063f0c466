/*
 * Data model for a live notice's detail: title, cover and pre_image, a uid with nick and portrait,
 * sub_num and sub_status, remaining_time and goods ids, each with a plain getter and setter. The
 * class does no conversion or checking, so every value is exactly what was parsed or set.
 */
package com.wellara.eos.anchor.entity;

import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class LiveNoticeDetailEntity extends BaseModel {
    public String title;
    public String cover;
    public String pre_image;
    /**
     * uid is an int here, while LiveNoticeCreateEntity holds it as a String.
     */
    public int uid;
    public String ln_id;
    /**
     * sub_num is a String and sub_status is an int, so any numeric use of sub_num needs parsing
     * first.
     */
    public String sub_num;
    public String nick;
    public String portrait;
    public int sub_status;
    /**
     * remaining_time is a long, and this class converts no unit.
     */
    public long remaining_time;
    public List<Integer> goods_id;

    public String getCover() {
        return cover;
    }

    public List<Integer> getGoods_id() {
        return goods_id;
    }

    public String getLn_id() {
        return ln_id;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getPre_image() {
        return pre_image;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public String getSub_num() {
        return sub_num;
    }

    public int getSub_status() {
        return sub_status;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGoods_id(List<Integer> goods_id) {
        this.goods_id = goods_id;
    }

    public void setLn_id(String ln_id) {
        this.ln_id = ln_id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPre_image(String pre_image) {
        this.pre_image = pre_image;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setSub_num(String sub_num) {
        this.sub_num = sub_num;
    }

    public void setSub_status(int sub_status) {
        this.sub_status = sub_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
