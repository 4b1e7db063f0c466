package g.y.b.mixstream;

/**
 * One input stream of a mix request.
 */
public final class MixStreamInput {
    public String streamId;

    public MixStreamInput() {
    }

    public MixStreamInput(String streamId) {
        this.streamId = streamId;
    }
}
