/*
 * Reports the host's room join after a successful start. The join's JSON reply goes to the
 * caller's onJsonData. A failure becomes an NvwaError with the code and the throwable's message,
 * or an empty message when there is none.
 */
package app.live.room;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.roomcomponent.api.RoomCallback;

import org.json.JSONObject;

public class StartLiveJoinCallback implements RoomCallback {
    public final StartLiveListener startListener;

    public StartLiveJoinCallback(StartLiveListener startListener) {
        this.startListener = startListener;
    }

    @Override
    public void onSuccess(JSONObject result) {
        startListener.callback.onJsonData(result);
    }

    @Override
    public void onFail(int code, Throwable throwable) {
        // Nothing is reported when startLive was given no callback.
        if (startListener.callback != null) {
            startListener.callback.onError(new NvwaError(code,
                    throwable == null ? "" :
                            throwable.getMessage()));
        }
    }
}
