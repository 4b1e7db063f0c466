/*
 * Runnable that releases the codec and surface held by a MediaCodecVideoDecoder, then counts down
 * a latch so a thread waiting for the release can continue. The decoder and latch are fixed at
 * construction.
 */
package media.util.async;

import android.media.MediaCodec;
import android.util.Log;
import android.view.Surface;

import com.zego.ve.MediaCodecVideoDecoder;

import java.util.concurrent.CountDownLatch;

public class DecoderReleaseTask implements Runnable {
    public final MediaCodecVideoDecoder decoder;
    public final CountDownLatch latch;

    public DecoderReleaseTask(MediaCodecVideoDecoder paramMediaCodecVideoDecoder, CountDownLatch paramCountDownLatch) {
        this.decoder = paramMediaCodecVideoDecoder;
        this.latch = paramCountDownLatch;
    }

    /**
     * A failed codec stop is logged and release continues. If any later step throws, the remaining
     * steps and null resets are skipped and the error is only logged.
     */
    public void run() {
        try {
            Log.d("MediaCodecVideoDecoder", "Java releaseDecoder on release thread");
            try {
                MediaCodecVideoDecoder.a(this.decoder).stop();
            } catch (Exception stopException) {
                Log.e("MediaCodecVideoDecoder", "Media decoder stop failed", stopException);
            }
            MediaCodecVideoDecoder.a(this.decoder).release();
            // The casts pick between the two a overloads, one taking a MediaCodec and one a
            // Surface, so that each is passed a null of its type.
            MediaCodecVideoDecoder.a(this.decoder, (MediaCodec) null);
            // The value from b is released only when present, so a decoder without one skips this
            // step.
            if (MediaCodecVideoDecoder.b(this.decoder) != null) {
                MediaCodecVideoDecoder.b(this.decoder).release();
                MediaCodecVideoDecoder.a(this.decoder, (Surface) null);
            }
            Log.d("MediaCodecVideoDecoder", "Java releaseDecoder on release thread done");
        } catch (Exception localException) {
            Log.e("MediaCodecVideoDecoder", "Media decoder release failed", localException);
        }
        // Counting down outside the try means the waiter is released even after a logged release
        // failure.
        this.latch.countDown();
    }
}
