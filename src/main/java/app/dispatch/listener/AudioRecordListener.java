/*
 * Receives recorded audio buffers with length, index, sample rate and channel count.
 */
package app.dispatch.listener;

/** 音频数据回调
 */
public interface AudioRecordListener {
    void onAudioRecordCallback(byte[] buffer, int bufferLen, int index, int sampleRate, int channelCount);
}
