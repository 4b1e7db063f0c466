/*
 * Mutable width and height pair, set through the constructor.
 */
package media.codec;

public class Size {
    public int width;
    public int height;

    public Size(int w, int h) {
        width = w;
        height = h;
    }
}
