/*
 * Runnable that carries one waveform result and passes it to a b_2 callback when run, so the
 * result can be delivered on whatever thread runs the task.
 */
package app.sdk;

import com.meicam.sdk.NvsWaveformDataGenerator;

public class WaveformTask implements Runnable {

    // Waveform data generator
    public final NvsWaveformDataGenerator generator;
    // Callback
    public final NvsWaveformDataGenerator.b_2 callback;
    /**
     * Returned unchanged, along with filePath, so the receiver can match this result to its
     * request.
     */
    public final long taskId;
    public final String filePath;

    public final long samplesPerGroup;
    public final long sampleCount;

    // Data block
    public final float[] leftData;
    public final float[] rightData;

    // WAVEFORM TASK Constructor
    public WaveformTask(NvsWaveformDataGenerator cls, NvsWaveformDataGenerator.b_2 Callback, long taskId, String filePath, long samplesPerGroup, long sampleCount, float[] leftData, float[] rightData) {
        this.generator = cls;
        this.callback = Callback;
        this.taskId = taskId;
        this.filePath = filePath;
        this.samplesPerGroup = samplesPerGroup;
        this.sampleCount = sampleCount;
        this.leftData = leftData;
        this.rightData = rightData;
    }

    /**
     * callback must be non-null. The arrays are passed by reference, so any later writes to them
     * are visible to the callback.
     */
    @Override
    public void run() {
        this.callback.a(this.taskId, this.filePath, this.samplesPerGroup, this.sampleCount, this.leftData, this.rightData);
    }
}
