/*
 * Receives welcome-message data for a GoInRoomView. Each item is wrapped in a WelcomeDataRunnable
 * and posted to the main thread, where it reaches showTip. Errors are ignored.
 */
package app.live.chat.welcome;

import com.wellara.eos.dalrovel.room.chat.GoInRoomView;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity;
import com.obronix.common.pubchats.api.listener.GoInRoomWelcomListener;

import media.util.async.MainThreadHandler;

public class GoInRoomWelcomeListener implements GoInRoomWelcomListener {

    public final GoInRoomView view;

    public GoInRoomWelcomeListener(GoInRoomView view) {
        this.view = view;
    }

    @Override
    public void onNewData(JoinRoomWelcomInBranoFenEntity messageInfo) {
        // Posting keeps showTip on the main thread, where Android requires view changes, whatever
        // thread delivers onNewData.
        MainThreadHandler.getInstance().post(new WelcomeDataRunnable(this, messageInfo));
    }

    @Override
    public void onError(NvwaError error) {

    }
}
