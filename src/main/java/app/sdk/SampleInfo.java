/*
 * Per-sample record of time, size and flags, stored in VideoStreamInfo.samples.
 */
package app.sdk;

public class SampleInfo {
    public long timeUs;
    public int size;
    public int flags;
}
