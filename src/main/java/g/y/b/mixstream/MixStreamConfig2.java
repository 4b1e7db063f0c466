package g.y.b.mixstream;

import java.nio.ByteBuffer;

/**
 * for MixStream
 *
 */
public final class MixStreamConfig2 {

    /**
     *，for mixStream
     */
    public class LayoutMode {
        /**
         * layout mode
         */
        final public static int LAYOUT_FULL = 0;
        /**
         * layout mode
         */
        final public static int LAYOUT_GRID = 1;
    }

    /**
     * flowInput
     */
    public MixStreamInput[] inputStreams;
    /**
     * flowonput
     */
    public MixStreamOutput[] outputStreams;

    /**
     * layout modeLayoutMode.LAYOUT_FULL - full mode，LayoutMode.LAYOUT_GRID - mashup
     */
    public int layoutMode = 0;

    /**
     * Encods  width
     */
    public int width;

    /**
     * Encode highly
     */
    public int height;
    
    /**
     * mixStreamWithConfig checks neither width/height nor outputWidth/outputHeight, so any value,
     * including 0, reaches the native call.
     */
    public int outputWidth;
    /**
     * Encode highly
     */
    public int outputHeight;

    /**
     * Encoded output code rate, optional。Defaults to Android system interface auto-select
     */
    public int videoBitrate = 0;

    /**
     * Encoding audio code rate, optional
     */
    public int audioBitrate = 0;

    /**
     * Encodes frame rate,optional，default is 23
     */
    public int frameRate = 23;

    /**
     * Defaults to black，OX00000000
     */
    public int backgroundColor = 0;

    /**
     * layout，use mashup mode only neededOnly specifies the layout of the last stream 
     * layout if you do not specify it in the config, it defaults to all fill and a full screen stream
     */
    public MixStreamLayout layout;

    /**
     * output stream frame，To show Encoded single-frame size
     */
    public String outputUrl;

    /**
     * supplemental enhanced information（SEI）to enable
     */
    public boolean enableSei = false;
    /**
     * SEI mode.If set to 0，It is sent for a stream, if the number of streams is 0 you will not get sent SEI If set to 1，The
     * transmission is sent only once for the first stream SEI information,If set to 2，
     * For each stream, send it separately SEI information in the upper right corner,If set to 3
     * ，Send a fixed value at the bottom right corner for each stream SEI information
     */
    public int seiType = 0;
    /**
     * SEI content
     */
    public String seiData;

    /**
     * Whether mixed flow only send audio
     */
    public boolean enableAudioOnly = false;

    /**
     * Mixing stream alignment（1：Align video frame rate）。The default is 0
     */
    public int alignMode = 0;

    /**
     * Mixed flow video layout support zoom mode（1：div5 property is invalid）。The default is 1
     */
    public int scaleMode = 1;

    /**
     * userData is optional; mixStreamWithConfig passes it along without checking it, even when it
     * is null.
     */
    public ByteBuffer userData;
}
