/*
 * Holds string keys under a track-point heading for the live room; nothing here builds or changes
 * them, and callers only read the constants.
 */
package com.obronix.common.livesdkcomponent.live.constant;

public class LiveRoomConstant {



    /////////////  track point ///////////////////
    public static final String LIVE_GET_ROOM_INFO_TP = "c.flri";

    public static final String TP_PUSH_BEHAVIOR_STATUS = "live.n.asr";

    public static final String TP_LIVE_STATUS = "live.c.status";

    public static final String LIVE_ROOM_AUDIENCE_TP = "cr.c.rac";

}
