/*
 * Describes one video stream: width, start time, duration, a frame count backed by a single
 * currentFrame record, and up to four sample records. Every frame getter checks only that the
 * index is below frameCount and then returns currentFrame's data, or a default otherwise. Sample
 * getters index into samples after the same upper-bound check against sampleCount.
 */
package app.sdk;

public class VideoStreamInfo {
    public static final int KIND_UNKNOWN = -1;
    public static final int KIND_ZERO = 0;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_FOUR = 4;
    public int width;
    public long startUs;
    public long durationUs;

    public int frameCount;

    public FrameInfo currentFrame;

    /**
     * sampleCount must stay at 4 or below, because the getters compare only against sampleCount
     * before indexing this array.
     */
    public SampleInfo[] samples = new SampleInfo[4];
    /// number of samples
    public int sampleCount;

    public int getWidth() {
        return width;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    public long getDurationUs() { return  durationUs; }

    public long getStartUs() {
        return  startUs;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    /**
     * Any index below frameCount returns the same currentFrame offset, so indices 0 and 5 of 10
     * give equal results. Other indices get (0, 0). currentFrame must be set whenever frameCount
     * is above 0.
     */
    public Offset getFrameOffset( int frameIndex ) {
        Offset structOffset = new Offset(0,0);
        if ( frameIndex < this.frameCount ) {
            structOffset.x = currentFrame.offsetX;
            structOffset.y = currentFrame.offsetY;
        }
        return structOffset;
    }

    public long getFrameTimeUs( int frameIndex ) {
        if ( frameIndex < this.frameCount ) {
            return currentFrame.timeUs;
        }
        return 0;
    }

    /**
     * An out-of-range index gets 1 by 1, not 0 by 0; getFrameDisplaySize uses the same fallback.
     */
    public Dimension2 getFrameSize( int frameIndex ) {
        Dimension2 structSize = new Dimension2(1,1);
        if ( frameIndex < this.frameCount ) {
            structSize.width = currentFrame.size.width;
            structSize.height = currentFrame.size.height;
        }
        return structSize;
    }

    public Dimension2 getFrameDisplaySize( int frameIndex ) {
        Dimension2 structSize = new Dimension2(1,1);
        if ( frameIndex < this.frameCount ) {
            structSize.width = currentFrame.displaySize.width;
            structSize.height = currentFrame.displaySize.height;
        }
        return structSize;
    }

    public int getFrameRotation( int frameIndex ) {
        if ( frameIndex < this.frameCount ) {
            return currentFrame.rotation;
        }
        return 0;
    }

    /**
     * Only the upper bound is checked, so sampleIndex must be 0 or more, and the slot must already
     * have been filled by setSample.
     */
    public int getSampleFlags( int sampleIndex ) {
        if ( sampleIndex < this.sampleCount ) {
            return this.samples[sampleIndex].flags;
        }
        return 0;
    }

    public long getSampleTimeUs( int sampleIndex ) {
        if ( sampleIndex < this.sampleCount ) {
            return this.samples[sampleIndex].timeUs;
        }
        return 0;
    }

    public int getSampleSize( int sampleIndex ) {
        if ( sampleIndex < this.sampleCount ) {
            return this.samples[sampleIndex].size;
        }
        return 0;
    }

    public int getFrameFormat( int frameIndex ) {
        if ( frameIndex < this.frameCount ) {
            return currentFrame.format;
        }
        return 0;
    }

    /**
     * Falls back to 8 rather than 0 when the index is out of range.
     */
    public int getFrameBitDepth( int frameIndex ) {
        if ( frameIndex < this.frameCount ) {
            return currentFrame.bitDepth;
        }
        return 8;
    }

    /**
     * Indices at or beyond sampleCount are silently ignored, so sampleCount has to be set before
     * samples are stored.
     */
    public void setSample( int sampleIndex, SampleInfo sampleInfo) {
        if ( sampleIndex < this.sampleCount) {
            this.samples[sampleIndex] = sampleInfo;
        }
    }
}
