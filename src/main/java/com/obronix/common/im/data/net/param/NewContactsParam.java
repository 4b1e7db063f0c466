/*
 * Holds the single version_id cursor for the NEW_CONTACT call, which asks for conversations that
 * changed after it. The field is 0 until set.
 */
package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * Conversations changed after version_id.
 */
@RequestConfig.Url(urlKey = ImEventNames.NEW_CONTACT)
public class NewContactsParam extends ParamEntity {
    private long version_id;

    public long getVersion_id() {
        return version_id;
    }

    public void setVersion_id(long version_id) {
        this.version_id = version_id;
    }
}
