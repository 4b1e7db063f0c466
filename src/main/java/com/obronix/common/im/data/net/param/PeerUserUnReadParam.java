package com.obronix.common.im.data.net.param;

import com.obronix.common.network.annotation.RequestConfig;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.im2.ImEventNames;

/**
 * The unread count over all conversations.
 */
@RequestConfig.Url(urlKey = ImEventNames.UNREAD_COUNT)
public class PeerUserUnReadParam extends ParamEntity {
}
