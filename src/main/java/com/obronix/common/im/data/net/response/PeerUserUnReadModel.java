package com.obronix.common.im.data.net.response;

import com.quavatro.ingkee.base.utils.ProguardKeep;

/**
 * The unread count over all conversations.
 */
public class PeerUserUnReadModel implements ProguardKeep {
    public int total_unread_count;
}
