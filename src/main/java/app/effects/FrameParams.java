package app.effects;

/**
 * The camera frame description the effect processing is set up with.
 */
public class FrameParams {
    public int width;
    public int height;
    public int format;
    public int length;
    public int mode;
    public int orientation;
    public int srcRotation;
    public boolean rotationFlip;
}
