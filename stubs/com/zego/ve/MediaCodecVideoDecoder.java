package com.zego.ve;

import android.media.MediaCodec;
import android.view.Surface;

/**
 * Stand-in for the Zego SDK's hardware video decoder holder: it keeps the codec and its output
 * surface, reached through the SDK's static accessors a/b that media.util.async uses.
 */
public class MediaCodecVideoDecoder {
    private MediaCodec mediaCodec;
    private Surface outputSurface;

    public static MediaCodec a(MediaCodecVideoDecoder encoder) {
        return encoder.mediaCodec;
    }

    public static MediaCodec a(MediaCodecVideoDecoder encoder, MediaCodec codec) {
        encoder.mediaCodec = codec;
        return codec;
    }

    public static Surface b(MediaCodecVideoDecoder encoder) {
        return encoder.outputSurface;
    }

    public static Surface a(MediaCodecVideoDecoder encoder, Surface surface) {
        encoder.outputSurface = surface;
        return surface;
    }
}
