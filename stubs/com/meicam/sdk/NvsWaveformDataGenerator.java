package com.meicam.sdk;

/**
 * Stand-in for the Meicam SDK's waveform generator: only its result callback (b_2) is used.
 */
public class NvsWaveformDataGenerator {
    /** Waveform result: task id, audio file, samples per group, sample count, left and right data. */
    public interface b_2 {
        void a(long taskId, String filePath, long samplesPerGroup, long sampleCount, float[] leftData, float[] rightData);
    }
}
