/*
 * Holds the message type string that WifiQualityCheckAction sends through RoomService.
 */
package app.stream.block;

public class SignalConstants {
    public static final String ASR_MESSAGE_TYPE = "c.asr";
}
