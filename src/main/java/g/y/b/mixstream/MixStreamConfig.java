package g.y.b.mixstream;

import java.util.ArrayList;

/**
 * One mix request: the streams to mix and where the mixed output goes (a stream id, or a URL when
 * outputIsUrl is set).
 */
public final class MixStreamConfig {
    public String outputStreamId;
    public boolean outputIsUrl = false;
    public String outputUrl;
    public int outputFps;
    public int outputWidth;
    public int outputHeight;
    public int channels = 1;
    public ArrayList<MixStreamInput> inputStreamList = new ArrayList<>();
}
