/*
 * Replays a join-live request to a PublishListener: run() passes the stored code and three strings
 * to onJoinLiveRequest in constructor order.
 */
package app.dispatch;

import app.dispatch.listener.PublishListener;

public class JoinLiveRequestTask implements Runnable {
    public final int code;
    public final PublishListener listener;
    public final String textOne;
    public final String textTwo;
    public final String textThree;
    
    public JoinLiveRequestTask(LiveRoomClient client, PublishListener listener, int code, String textOne, String textTwo, String textThree) {
        this.client = client;
        this.listener = listener;
        this.code = code;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * Declared after the constructor yet still assigned there; a final field must be set exactly
     * once in each constructor, wherever it is declared.
     */
    public final LiveRoomClient client;


    @Override
    public void run() {
        this.listener.onJoinLiveRequest(this.code, this.textOne, this.textTwo, this.textThree);
    }
}
