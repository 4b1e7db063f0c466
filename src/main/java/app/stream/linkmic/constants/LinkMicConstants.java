/*
 * Holds the action string that names the link-mic heartbeat.
 */
package app.stream.linkmic.constants;

public class LinkMicConstants {

    public static final String HEARTBEAT_ACTION = "MEDIA_LINK_MIC_HEARTBEAT";
}
