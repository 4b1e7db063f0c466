package app.sdk;

/**
 * A width and height in pixels.
 */
public class Dimension2 {
    public int width;
    public int height;

    public Dimension2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
