/*
 * Request names for fetching a room's administrator list and forbid list.
 */
package app.room.constant;

public class RoomRequestNames {

    public static final String ADMIN_LIST_GET = "IM_CENTER_ROOM_ADMINISTRATOR_LIST_GET";

    public static final String FORBID_LIST_GET = "IM_CENTER_ROOM_FORBID_LIST_GET_V2";
}
