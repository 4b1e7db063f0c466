package com.obronix.common.im.data.net.response;

import com.obronix.common.im.domain.entity.MsgEntity;
import com.quavatro.ingkee.base.utils.ProguardKeep;

import java.util.ArrayList;

/**
 * A page of messages of one conversation, newest first; giftboard is 1 when the gift board shows.
 */
public class ChatsListModel implements ProguardKeep {
    public ArrayList<MsgEntity> msgEntities;
    public int giftboard;

    public ArrayList<MsgEntity> getMsgEntities() {
        return msgEntities;
    }

    public int getGiftboard() {
        return giftboard;
    }
}
