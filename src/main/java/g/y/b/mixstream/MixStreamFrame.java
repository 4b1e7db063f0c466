package g.y.b.mixstream;

/**
 * size counts bytes of one output frame.
 */
public class MixStreamFrame {

    /**
     * The number of bytes of a single-frame output stream
     */
    public int size;

    public long timestamp;
}
