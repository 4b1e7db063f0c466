/*
 * Reports the message from a send, or a failure code and text.
 */
package app.im.callback;

import com.obronix.common.im.domain.entity.MsgEntity;

public interface MessageCallback {
    void onMessageReceived(MsgEntity msg);

    void onFailed(int i, String msg);
}
