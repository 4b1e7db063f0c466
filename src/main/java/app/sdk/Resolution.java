/*
 * Mutable width and height pair, both zero until assigned.
 */
package app.sdk;

public class Resolution {
    public int width;
    public int height;
}
