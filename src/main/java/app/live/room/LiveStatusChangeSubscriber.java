/*
 * Main-thread step of a live status update. Status 1 mounts a fetch view for the reported stream
 * address in the SDK's container, if one is set, at angle 0. Status 2 empties that container and
 * drops the fetch view. Every status, including null or other values, is then forwarded to the
 * caller's listener.
 */
package app.live.room;

import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.streamcomponent.api.view.stream.FetchStreamFrameView;

import rx.functions.Action1;

public class LiveStatusChangeSubscriber implements Action1 {
    public final LiveStatusListener listener;
    public final LiveStatusEntity status;

    public LiveStatusChangeSubscriber(LiveStatusListener listener, LiveStatusEntity status) {
        this.listener = listener;
        this.status = status;
    }

    /**
     * Reads the status captured at construction. LiveStatusListener emits that same object through
     * Observable.just, so it equals the argument.
     */
    public void call(LiveStatusEntity liveStatusEntity) {
        if (status != null && status.status == 1) {
            //开始开播，挂载view到布局
            if (LiveSdkImpl.getContainer(listener.sdk) != null) {
               LiveSdkImpl.attachFetchStream(listener.sdk, LiveSdkImpl.getContainer(listener.sdk), status.stream_info.stream_addr, 0);
            }
        } else if (status != null && status.status == 2) {
            //开进入结束状态，将播放view自布局移除
            if (LiveSdkImpl.getContainer(listener.sdk) != null) {
                LiveSdkImpl.getContainer(listener.sdk).removeAllViews();
                LiveSdkImpl.setFetchStreamView(listener.sdk,(FetchStreamFrameView) null);
            }
        }
        listener.callback.onNewData(status);//转发给监听处理
    }

    @Override
    public void call(Object liveStatusEntity) {
        call((LiveStatusEntity) liveStatusEntity);
    }
}
