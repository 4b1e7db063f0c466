/*
 * Holds one shared MsgDispatcher, created when the class loads, and returns that same instance to
 * every caller.
 */
package app.room.msgdispatch.provider;

import app.room.msgdispatch.MsgDispatcher;
import app.room.msgdispatch.api.MsgSubscriber;

public class MsgSubscriberProvider {

    public static MsgSubscriber instance = new MsgDispatcher();

    public static MsgSubscriber getInstance() {
        return instance;
    }
}
