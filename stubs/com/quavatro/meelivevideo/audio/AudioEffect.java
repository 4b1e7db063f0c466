package com.quavatro.meelivevideo.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for the media SDK's native audio effect: frames are handed back unchanged; with VAD
 * on, it tells whether the last 16-bit PCM frame it saw held voice (mean level above a
 * threshold).
 */
public class AudioEffect {
    private static final int VOICE_LEVEL = 500;

    private boolean vad;
    private int sampleRate;
    private int channels;
    private int vadResult;

    public void enableVAD(boolean enable) {
        vad = enable;
    }

    public void setAudioParam(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void process(ByteBuffer buffer) {
        if (!vad || buffer == null) {
            return;
        }
        ByteBuffer samples = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        long sum = 0;
        int count = 0;
        while (samples.remaining() >= 2) {
            sum += Math.abs(samples.getShort());
            count++;
        }
        vadResult = count > 0 && sum / count > VOICE_LEVEL ? 1 : 0;
    }

    public int getVADResult() {
        return vadResult;
    }
}
