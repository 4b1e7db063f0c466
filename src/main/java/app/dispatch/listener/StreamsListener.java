/*
 * Receives a MixStreamInfo array and a stream id from StreamArrayTask.
 */
package app.dispatch.listener;

import app.dispatch.entity.MixStreamInfo;

public interface StreamsListener {
    void onStreams(MixStreamInfo[] streamInfos, String streamId);
}
