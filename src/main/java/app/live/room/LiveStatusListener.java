/*
 * Wraps the caller's live status listener so each update is re-emitted on the Android main thread,
 * where LiveStatusChangeSubscriber touches the SDK's views, before forwarding. Errors pass
 * straight through on the calling thread.
 */
package app.live.room;

import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LiveStatusListener implements BaseDataListener {

    public final LiveSdkImpl sdk;
    public final app.live.listener.LiveStatusListener callback;

    public LiveStatusListener(LiveSdkImpl sdk, app.live.listener.LiveStatusListener callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    public void onNewData(final LiveStatusEntity liveStatusEntity) {
        Observable.just(liveStatusEntity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveStatusChangeSubscriber(this, liveStatusEntity));
    }

    @Override
    public void onError(NvwaError error) {
        callback.onError(error);
    }

    /**
     * Bridge for the raw BaseDataListener signature: it casts, then delegates to the typed
     * overload.
     */
    @Override
    public void onNewData(Object liveStatusEntity) {
        onNewData((LiveStatusEntity) liveStatusEntity);
    }
}
