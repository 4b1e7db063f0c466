/*
 * Provides create(), which builds a new RequestQueue; RequestQueue.factory uses this class to back
 * getInstance().
 */
package app.im.chat2;

import app.im2.LazySingleton;

public final class ChatQueueFactory extends LazySingleton<RequestQueue> {

    @Override
    public RequestQueue create() {
        return new  RequestQueue();
    }
}
