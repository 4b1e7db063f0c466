/*
 * Receives the room info requested after an audience join and posts it to the main thread, where
 * RoomInfoSubscriber may mount the stream view. Errors go directly to the join's listener.
 */
package app.live.room;

import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;

import app.live.listener.LiveRoomListener;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RoomInfoListener implements LiveRoomListener {

    /**
     * Join context that supplies sdk, layout, withFetchStream and the caller's listener.
     */
    public final JoinRoomCallback joinContext;

    public RoomInfoListener(JoinRoomCallback joinContext) {
        this.joinContext = joinContext;
    }

    public void onNewData(LiveRoomEntity data) {
        Observable.just(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomInfoSubscriber(this));
    }

    @Override
    public void onError(NvwaError error) {
        joinContext.listener.onError(error);
    }

    @Override
    public void onNewData(Object data) {
        onNewData((LiveRoomEntity) data);
    }
}
