package g.y.b.mixstream;

/**
 * for mixstream
 *
 */
public class MixStreamOutput {
    /**
     * Whether to enable output
     */
    public boolean enabled;

    /**
     * Output target address
     */
    public String url;
}
