/*
 * Mutable box that CallableResultTask fills and callOnHandler reads once the latch opens.
 */
package media.util.async;

public class ResultHolder {
    public Object value;
}
