/*
 * Receives a mix-stream config update: error code, stream ID, info map.
 */
package g.y.b.mixstream;

import java.util.HashMap;

public interface MixStreamConfigListener {
    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo);
}
