package app.sdk;

/**
 * One video frame of a stream: its coded and display size, where it starts in the picture, its
 * pixel format and bit depth, rotation and time.
 */
public class FrameInfo {
    public Dimension2 size = new Dimension2(0, 0);
    public Dimension2 displaySize = new Dimension2(0, 0);
    public int offsetX;
    public int offsetY;
    public int format;
    public int bitDepth = 8;
    public int rotation;
    public long timeUs;
}
