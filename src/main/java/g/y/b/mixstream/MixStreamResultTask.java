/*
 * Captures a mix event's sequence, stream ID and result as a Runnable; run passes them to the
 * listener from the bridge's b(), doing nothing when that is null.
 */
package g.y.b.mixstream;

import com.zego.zegoavkit2.mixstream.ZegoMixStreamJNI;

public final class MixStreamResultTask implements Runnable {
    public final int seq;
    public final String streamId;
    public final MixStreamResult result;

    public MixStreamResultTask(int seq, String streamId, MixStreamResult result) {
        this.seq = seq;
        this.streamId = streamId;
        this.result = result;
    }

    @Override
    public void run() {
        if (ZegoMixStreamJNI.b() != null)
            ZegoMixStreamJNI.b().onMixStreamEvent(seq, streamId, result);
    }
}
