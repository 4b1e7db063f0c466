package app.sdk;

/**
 * A position in pixels.
 */
public class Offset {
    public int x;
    public int y;

    public Offset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
