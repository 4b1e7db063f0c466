package com.obronix.common.im.domain.entity;

import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

/**
 * A chat message pushed over the long connection: ms holds the message items, each with its body
 * bd; messageId identifies the push.
 */
public class LongConnMsgItem implements ProguardKeep {
    public String messageId;
    public ArrayList<MsBean> ms;

    public static class MsBean implements ProguardKeep {
        public BdBean bd;

        public static class BdBean implements ProguardKeep {
            public long senderId;
            public long receiver;
            public long peer_id;
            public int type;
            public ContentEntity content;
            public long versionId;
            public long createTime;
            public long updateTime;
            public String createTimeHuman;
            public String updateTimeHuman;
            public String extra;
            public int allUnreadCount;
        }
    }
}
