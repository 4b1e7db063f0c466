package com.obronix.common.im.data.net.response;

import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;

/**
 * What a chat shows when it opens: its latest messages, oldest first, and whether the gift board
 * shows (1).
 */
public class FirstScreenInfo {
    public ArrayList<MsgEntity> msgEntities;
    public int isGiftBoard;
}
