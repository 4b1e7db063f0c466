package app.dispatch.entity;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Zego LiveRoom SDK's captured audio frame, handed to the audio pre-process
 * callback.
 */
public class AudioFrame {
    public int frameType;
    public int samples;
    public int bytesPerSample;
    public int channels;
    public int sampleRate;
    public double timeStamp;
    public int configLen;
    public int bufLen;
    public ByteBuffer buffer;
}
