package thirdparty.live.room.config;

/**
 * Stand-in for the Zego LiveRoom SDK's audio/video configuration: a preset level fills the video
 * resolution, frame rate and bitrate, which the setters may then change.
 */
public class AvConfig {
    private static final int[][] PRESETS = {
            // width, height, fps, bitrate
            {180, 320, 15, 300 * 1000},
            {270, 480, 15, 400 * 1000},
            {360, 640, 15, 600 * 1000},
            {540, 960, 15, 1200 * 1000},
            {720, 1280, 15, 1500 * 1000},
            {1080, 1920, 15, 3000 * 1000},
    };

    public int encodeWidth;
    public int encodeHeight;
    public int captureWidth;
    public int captureHeight;
    public int fps;
    public int bitrate;

    public AvConfig(int level) {
        int[] preset = PRESETS[Math.max(0, Math.min(level, PRESETS.length - 1))];
        encodeWidth = captureWidth = preset[0];
        encodeHeight = captureHeight = preset[1];
        fps = preset[2];
        bitrate = preset[3];
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }
}
