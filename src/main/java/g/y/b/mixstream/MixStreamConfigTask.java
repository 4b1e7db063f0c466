/*
 * Captures a config update's sequence, stream ID and map as a Runnable; run passes them to the
 * listener from the bridge's a(), doing nothing when that is null.
 */
package g.y.b.mixstream;

import com.zego.zegoavkit2.mixstream.ZegoMixStreamJNI;

import java.util.HashMap;

public final class MixStreamConfigTask implements Runnable {
    public final int seq;
    public final String streamId;
    public final HashMap config;

    public MixStreamConfigTask(int seq, String streamId, HashMap config) {
        this.seq = seq;
        this.streamId = streamId;
        this.config = config;
    }

    @Override
    public void run() {
        if (ZegoMixStreamJNI.a() != null)
            ZegoMixStreamJNI.a().onMixStreamConfigUpdate(seq, streamId, config);
    }
}
