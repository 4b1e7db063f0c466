/*
 * Provides create(), which builds a new ChatManager for this LazySingleton subclass.
 */
package app.im.chat2;

import app.im2.LazySingleton;

public final class ChatManagerFactory extends LazySingleton<ChatManager> {
    @Override
    public ChatManager create() {
        return new ChatManager();
    }
}
