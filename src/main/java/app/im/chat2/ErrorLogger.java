/*
 * Logs a stream error's toString under ChatManager.TAG at error level; call does not use the
 * ChatManager it holds.
 */
package app.im.chat2;

import android.util.Log;

import rx.functions.Action1;

public class ErrorLogger implements Action1<Throwable> {
    public final ChatManager chatManager;

    public ErrorLogger(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void call(Throwable throwable) {
        Log.e(ChatManager.TAG, throwable.toString());
    }
}
