/*
 * Holds the prepare-live result: live id, publish address and share address. PrepareLiveRepository
 * reads getLive_id and stores it in LiveCommonStorage for the later start and stop calls.
 */
package com.obronix.common.livesdkcomponent.entity;

import com.obronix.common.livedata.core.BaseDataEntity;

public class PrepareLiveEntity<E> extends BaseDataEntity<E> {

    public String live_id;

    public String publish_addr;

    public String share_addr;

    public String getLive_id() {
        return live_id;
    }

    public String getPublish_addr() {
        return publish_addr;
    }

    public String getShare_addr() {
        return share_addr;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setPublish_addr(String publish_addr) {
        this.publish_addr = publish_addr;
    }

    public void setShare_addr(String share_addr) {
        this.share_addr = share_addr;
    }
}
