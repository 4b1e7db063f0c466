package g.y.b.mixstream;

import java.util.ArrayList;

/**
 * Frames arrive on a callback thread, and blocking there causes frames to be dropped, so copy the
 * data and return quickly.
 */
public interface MixStreamListListener {
    /// MixStream Live stream frame internal information list callback
    /// <param name="frameList">
    /// Thread callback issued to list of frame internal information，notice mainly that the memory block of the data needs to be copied。
    /// If you need to use it again later，Please copy the contents of   frameList to avoid it
    /// ，If block by ，The callback thread will throw away a lot of frame data without further processing
    /// </param>
    void onMixStreamList(ArrayList<MixStreamFrame> frameList);
}
