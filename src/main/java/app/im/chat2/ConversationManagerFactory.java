/*
 * Supplies the LazySingleton holder with a new ConversationManager on request.
 */
package app.im.chat2;

import app.im2.LazySingleton;

public final class ConversationManagerFactory extends LazySingleton<ConversationManager> {

    @Override
    public ConversationManager create() {
        return new ConversationManager();
    }
}
