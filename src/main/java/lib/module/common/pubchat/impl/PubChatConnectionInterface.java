/*
 * Wraps the listener it is given in a pacing queue and registers that wrapper with the connection
 * interface installed in ConnImplManager. Messages may arrive on any thread and are queued under a
 * lock. One runnable on the main looper delivers a single message per run, then reposts itself
 * INTERVAL_MS later while items remain. Both sides share the scheduled flag, so at most one run is
 * pending at a time.
 */
package lib.module.common.pubchat.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.obronix.common.newconnection.api.ConnImplManager;
import com.obronix.common.newconnection.api.ConnectionInterface;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.newconnection.api.listener.ConnMsgListener;

import java.util.ArrayDeque;

/**
 * Public-chat messages from the app's connection, paced: they are queued and handed to the
 * listener on the main thread one at a time, at most one every INTERVAL_MS, so a burst of chat
 * does not flood the list.
 */
public class PubChatConnectionInterface implements ConnectionInterface {

    public static final long INTERVAL_MS = 200;

    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void registerConnection(final ConnMsgListener connMsgListener) {
        ConnImplManager.getInstance().getConnectionInterface().registerConnection(new PacedListener(connMsgListener));
    }

    public class PacedListener implements ConnMsgListener, Runnable {
        public final ConnMsgListener target;
        public final ArrayDeque<Object[]> queue = new ArrayDeque<>();
        public boolean scheduled;

        public PacedListener(ConnMsgListener target) {
            this.target = target;
        }

        @Override
        public void onHandleMessage(String liveId, @NonNull MsgItemResEntity entity) {
            synchronized (queue) {
                queue.add(new Object[]{liveId, entity});
                if (!scheduled) {
                    scheduled = true;
                    handler.post(this);
                }
            }
        }

        @Override
        public void run() {
            Object[] next;
            synchronized (queue) {
                next = queue.poll();
                // Clearing the flag when the queue is empty lets the next incoming message post a
                // fresh run; keeping it set while delivering stops onHandleMessage from posting a
                // second runnable.
                scheduled = next != null;
            }
            if (next != null) {
                // Called outside the lock, so a slow listener does not block threads that are
                // adding messages.
                target.onHandleMessage((String) next[0], (MsgItemResEntity) next[1]);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    }
}
