/*
 * Receives a mix-stream event with error code, stream ID and result.
 */
package g.y.b.mixstream;

public interface MixStreamEventListener {
    void onMixStreamEvent(int errorCode, String mixStreamID, MixStreamResult mixResult);
}
