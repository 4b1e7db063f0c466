/*
 * String constants for routing room messages. Business keys are compared against
 * RoomDataBinding.business, and message type keys against incoming types and RoomDataBinding.tp.
 */
package app.room.msgkeys;

/**
 * 直播间消息keys
 */
public class RoomMsgKeys {

    /**
     * 业务
     */
    public static class BusinessKeys {
        public static final String ROOM = "room";
        /**
         * Same value as the default business in RoomDataBinding.
         */
        public static final String ALL = "all";
    }

    /**
     * 消息
     */
    public static class MsgTypeKeys {

        /*******  商品  *******/
        // gpu商品列表更新消息有变更
        public static final String LIVE_GPU = "live.n.gpu";
        // 商品橱窗有变更
        public static final String GOODS_DISPLAY_NOTIFY = "goods_display_notify";
    }

}
