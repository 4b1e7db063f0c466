/*
 * Holds a layout ID and four integer fields that start at zero.
 */
package g.y.b.mixstream;

public final class MixStreamLayout {
    public String layoutId;
    public int x = 0;
    public int y = 0;
    public int w = 0;
    public int h = 0;
}
