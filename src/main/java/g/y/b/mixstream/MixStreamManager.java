package g.y.b.mixstream;

import com.zego.zegoavkit2.mixstream.ZegoMixStreamJNI;

/**
 * mixstream Manager
 *
 */
public class MixStreamManager {
    /////////////////////// called by user ////////////////////////////////////
    public static final String KEY_NON_EXISTS = "NonExists";
    /**
     * Map key names for config data; both are string constants with no logic attached.
     */
    public static final String KEY_REQ_SEQ = "ReqSeq";


    /**
     * Sets the mixStream config update callback
     */
    public void setConfigUpdateListener(MixStreamConfigListener listener) {
        // The three setters call overloads of the same name, which are resolved by listener type.
        ZegoMixStreamJNI.a(listener);
    }

    /**
     * Sets the mixStream event callback
     */
    public void setMixStreamEventListener(MixStreamEventListener listener) {
        ZegoMixStreamJNI.a(listener);
    }

    /**
     * Sets the listener for the mixStream list callback
     */
    public void setMixStreamListListener(MixStreamListListener listener) {
        ZegoMixStreamJNI.a(listener);
    }

    /**
     * request a mixStream
     *
     * @param mixConfig the configuration information for mixStream
     * @param req      请求序号,Unique id for set event in callback
     */
    public boolean mixStream(MixStreamConfig mixConfig, int req) {
        // Unlike mixStreamWithConfig, this path forwards the config to the native side without
        // local validation.
        return ZegoMixStreamJNI.mixStream(mixConfig, req);
    }

    /**
     * Validates the config and task id, then requests a mixStream; returns -1 on invalid input
     */
    public int mixStreamWithConfig(MixStreamConfig2 mixConfig, String mixTaskID)
    {
        // A null mixTaskID throws NullPointerException, and an empty one returns -1.
        if (mixTaskID.length() == 0)
        {
            return -1;
        }

        // Null or empty input and output arrays are allowed; only present entries are checked.
        if (null != mixConfig.inputStreams && mixConfig.inputStreams.length > 0)
        {
            for (int i = 0; i < mixConfig.inputStreams.length; ++i)
            {
                MixStreamInput input = mixConfig.inputStreams[i];
                // Each stream id must be 1 to 512 characters long, and a single bad entry rejects
                // the whole request.
                if (null == input || null == input.streamId || input.streamId.length() < 1 || input.streamId.length() > 512)
                {
                    return -1;
                }
            }
        }
        if (null != mixConfig.outputStreams && mixConfig.outputStreams.length > 0)
        {
            for (int i = 0; i < mixConfig.outputStreams.length; ++i)
            {
                MixStreamOutput output = mixConfig.outputStreams[i];
                // Output urls follow the same 1 to 512 character rule as stream ids.
                if (null == output || null == output.url || output.url.length() < 1 || output.url.length() > 512)
                {
                    return -1;
                }
            }
        }

        // frameRate is range-checked (1..51) only when videoBitrate equals 1.
        if (mixConfig.videoBitrate == 1 && (mixConfig.frameRate < 1 || mixConfig.frameRate > 51))
        {
            return -1;
        }

        // -1 comes only from the local checks above; any other value is the native result.
        return ZegoMixStreamJNI.mixStreamEx(mixConfig, mixTaskID);
    }
}
