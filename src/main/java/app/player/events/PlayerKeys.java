/*
 * Shared constants: small integer code groups in nested classes, plus string keys and two fixed
 * strings.
 */
package app.player.events;

public class PlayerKeys {

    public static final class SwitchType {
        public static final int SWITCH_OFF = 0;
        public static final int SWITCH_ON = 1;
        public static final int SWITCH_AUTO = 2;
    }

    public static final class ToggleState {
        public static final int TOGGLE_OFF = 0;
        public static final int TOGGLE_ON = 1;
    }

    public static final class ErrorCode {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        /**
         * The two failure codes are the consecutive values 5101 and 5102, kept apart from the
         * generic 0 and 1 above.
         */
        public static final int ERROR_OPEN_FAILED = 5101;
        public static final int ERROR_DECODE_FAILED = 5102;
    }

    public static final class StatusCode {
        public static final int STATUS_OK = 0;
        public static final int STATUS_FAILED = 1;
    }

    // Keys
    public static final String KEY_STREAM_ID = "streamID";
    /**
     * The exact key text matters wherever these strings are used for lookups, so renaming one
     * breaks readers that use the old spelling.
     */
    public static final String KEY_MIX_STREAM_ID = "mixStreamID";
    public static final String KEY_RTMP_LIST = "rtmpList";
    public static final String KEY_FLV_LIST = "flvList";
    public static final String KEY_HLS_LIST = "hlsList";
    public static final String KEY_PUBLISH_CUSTOM_TARGET = "publish_custom_target";

    // Empty and space strings
    public static final String EMPTY_STRING = "";
    /**
     * A single space character, distinct from EMPTY_STRING.
     */
    public static final String SPACE_STRING = " ";
}
