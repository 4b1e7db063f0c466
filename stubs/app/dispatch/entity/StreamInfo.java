package app.dispatch.entity;

/**
 * Stand-in for the Zego LiveRoom SDK's stream entity: one published stream of a room.
 */
public class StreamInfo {
    public String userID = "";
    public String userName = "";
    public String streamID = "";
    public String extraInfo = "";
}
