/*
 * Runnable that releases the codec and surface held by a MediaCodecVideoEncoder, then counts down
 * a latch so a thread waiting for the release can continue. The encoder and latch are fixed at
 * construction.
 */
package media.util.async;

import android.media.MediaCodec;
import android.util.Log;
import android.view.Surface;

import com.zego.ve.MediaCodecVideoEncoder;

import java.util.concurrent.CountDownLatch;

public class EncoderReleaseTask implements Runnable {
    public final MediaCodecVideoEncoder encoder;
    public final CountDownLatch latch;

    public EncoderReleaseTask(MediaCodecVideoEncoder paramMediaCodecVideoEncoder, CountDownLatch paramCountDownLatch) {
        this.encoder = paramMediaCodecVideoEncoder;
        this.latch = paramCountDownLatch;
    }

    /**
     * If stop throws, the error is logged and release continues. If any later step throws, the
     * remaining steps and null resets are skipped and the error is only logged.
     */
    public void run() {
        try {
            Log.d("MediaCodecVideoEncoder", "Java releaseEncoder on release thread");
            try {
                MediaCodecVideoEncoder.a(this.encoder).stop();
            } catch (Exception stopException) {
                Log.e("MediaCodecVideoEncoder", "Media encoder stop failed", stopException);
            }
            MediaCodecVideoEncoder.a(this.encoder).release();
            // The typed nulls select the MediaCodec and Surface overloads of a, so each reset goes
            // to the matching overload.
            MediaCodecVideoEncoder.a(this.encoder, (MediaCodec) null);
            // The release and reset of the value from b run only when it is non-null.
            if (MediaCodecVideoEncoder.b(this.encoder) != null) {
                MediaCodecVideoEncoder.b(this.encoder).release();
                MediaCodecVideoEncoder.a(this.encoder, (Surface) null);
            }
            Log.d("MediaCodecVideoEncoder", "Java releaseEncoder on release thread done");
        } catch (Exception localException) {
            Log.e("MediaCodecVideoEncoder", "Media encoder release failed", localException);
        }
        // This runs after the try block even when a step failed, so a waiter on the latch is never
        // left blocked by an error.
        this.latch.countDown();
    }
}
