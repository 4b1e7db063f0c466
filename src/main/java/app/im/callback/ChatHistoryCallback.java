/*
 * Receives a list of messages, for both history and unread loads in ImService.
 */
package app.im.callback;

import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;

public interface ChatHistoryCallback {
    void onChatHistoryLoaded(ArrayList<MsgEntity> entity);
}
