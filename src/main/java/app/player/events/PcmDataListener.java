/*
 * Per-stream receiver of raw PCM bytes, called synchronously by PlayerCallbackHub.dispatchPcmData.
 */
package app.player.events;

public interface PcmDataListener {
    void onPcmData(byte[] pcmData, int size, PcmFrameInfo frameInfo);
}
