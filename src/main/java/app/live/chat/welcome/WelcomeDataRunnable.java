/*
 * Main-thread task that passes one welcome message to the GoInRoomView held by the listener that
 * created it.
 */
package app.live.chat.welcome;

import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity;

public class WelcomeDataRunnable implements Runnable {

    public final GoInRoomWelcomeListener listener;
    public final JoinRoomWelcomInBranoFenEntity messageInfo;

    public WelcomeDataRunnable(GoInRoomWelcomeListener listener, JoinRoomWelcomInBranoFenEntity messageInfo) {
        this.listener = listener;
        this.messageInfo = messageInfo;
    }

    @Override
    public void run() {
        // The view is reached through the listener, so the tip appears on the view that listener
        // was built for.
        listener.view.showTip(messageInfo);
    }
}
