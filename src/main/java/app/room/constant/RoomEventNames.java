/*
 * Room event names paired by suffix: a client form under the cr.c. prefix and a notify form under
 * cr.n.
 */
package app.room.constant;

public class RoomEventNames {
    public static final String CLIENT_RAM = "cr.c.ram";

    public static final String NOTIFY_RAM = "cr.n.ram";

    public static final String CLIENT_KICK = "cr.c.kick";

    public static final String NOTIFY_KICK = "cr.n.kick";

    public static final String CLIENT_FORBID = "cr.c.cf";

    public static final String NOTIFY_FORBID = "cr.n.cf";
}
