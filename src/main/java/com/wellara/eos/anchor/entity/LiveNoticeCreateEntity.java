/*
 * Result of creating a live notice: the ln_id and uid, both strings, with plain getters and
 * setters.
 */
package com.wellara.eos.anchor.entity;

import com.obronix.common.login.entities.BaseModel;

public class LiveNoticeCreateEntity extends BaseModel {
    public String ln_id;
    public String uid;

    public String getLn_id() {

        return ln_id;
    }

    public String getUid() {
        return uid;
    }

    public void setLn_id(String ln_id) {
        this.ln_id = ln_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
