/*
 * Mutable pair of float coordinates, set through the constructor.
 */
package app.sdk;

public class PointF2 {
    public float x;
    public float y;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
