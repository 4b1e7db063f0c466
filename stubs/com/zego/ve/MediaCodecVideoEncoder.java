package com.zego.ve;

import android.media.MediaCodec;
import android.view.Surface;

/**
 * Stand-in for the Zego SDK's hardware video encoder holder: it keeps the codec and its input
 * surface, reached through the SDK's static accessors a/b that media.util.async uses.
 */
public class MediaCodecVideoEncoder {
    private MediaCodec mediaCodec;
    private Surface inputSurface;

    public static MediaCodec a(MediaCodecVideoEncoder encoder) {
        return encoder.mediaCodec;
    }

    public static MediaCodec a(MediaCodecVideoEncoder encoder, MediaCodec codec) {
        encoder.mediaCodec = codec;
        return codec;
    }

    public static Surface b(MediaCodecVideoEncoder encoder) {
        return encoder.inputSurface;
    }

    public static Surface a(MediaCodecVideoEncoder encoder, Surface surface) {
        encoder.inputSurface = surface;
        return surface;
    }
}
