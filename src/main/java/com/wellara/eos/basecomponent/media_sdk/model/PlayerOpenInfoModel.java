/*
 * Holds what is recorded when a player opens: server IP, pull domain, stream key name and open
 * time. All are public String fields with plain getter and setter pairs that add no checks.
 */
package com.wellara.eos.basecomponent.media_sdk.model;

import com.obronix.common.login.entities.BaseModel;

public class PlayerOpenInfoModel extends BaseModel {

    /**
     * 服务器ip
     */
    public String server;
    /**
     * 拉流域名
     */
    public String domain;
    /**
     * 流地址
     */
    public String keyname;
    /**
     * 打开播放器时间戳
     */
    public String detail_time;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    /**
     * detail_time is kept as a String, so callers must parse it before any time arithmetic; every
     * field starts as null.
     */
    public String getDetail_time() {
        return detail_time;
    }

    public void setDetail_time(String detail_time) {
        this.detail_time = detail_time;
    }
}
