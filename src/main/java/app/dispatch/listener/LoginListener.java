/*
 * Receives a login error code and a StreamInfo array; LoginCompletionTask calls it.
 */
package app.dispatch.listener;

import app.dispatch.entity.StreamInfo;

public interface LoginListener {
    void onLoginCompletion(int errorCode, StreamInfo[] streamInfos);
}
