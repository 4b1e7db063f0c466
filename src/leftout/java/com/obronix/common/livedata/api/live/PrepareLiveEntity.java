/*
 * Carries publish_addr, live_id and share_addr strings on a BaseDataEntity; each getter and setter
 * reads or writes its public field directly.
 */
package com.obronix.common.livedata.api.live;

import com.obronix.common.livedata.core.BaseDataEntity;

public class PrepareLiveEntity<E> extends BaseDataEntity<E> {

    /**
     * Because the fields are public, direct assignment and the setters are interchangeable, and
     * each stays null until set.
     */
    public String publish_addr;
    public String live_id;
    public String share_addr;

    public String getPublish_addr() {
        return publish_addr;
    }

    public void setPublish_addr(String publish_addr) {
        this.publish_addr = publish_addr;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }
}
