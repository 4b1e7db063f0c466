/*
 * Shared PCM receiver for all streams, told which stream each buffer belongs to.
 */
package app.player.events;

public interface StreamPcmListener {
    void onStreamPcmData(byte[] pcmData, int size, PcmFrameInfo frameInfo, int streamId);
}
