/*
 * Receives the messages from a history query; the list may be null.
 */
package app.im.callback;

import android.support.annotation.Nullable;

import com.obronix.common.im.domain.entity.MsgEntity;

import java.util.ArrayList;

public interface MessageListCallback {
    void onMessagesLoaded(@Nullable ArrayList<MsgEntity> messages);
}
