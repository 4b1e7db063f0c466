/*
 * Installed by prepareLiveRoom only when a container was given. When the prepare reply arrives, it
 * creates the push view for the creator and the returned publish address. It then stores the view
 * in the SDK, mounts it full size in the container and starts local preview, and only then
 * forwards the reply. Errors skip all view work. The container is read at reply time, so it must
 * still be set then.
 */
package app.live.room;

import android.view.ViewGroup;

import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;
import com.obronix.common.streamcomponent.api.LiveStreamService;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

import service.registry.ServiceRegistry;

public class PrepareLiveListener implements app.live.listener.PrepareLiveListener {
    public final LiveSdkImpl sdk;
    public final StreamLiveDefaultNetworkImpl.PrepareReqParam param;
    public final app.live.listener.PrepareLiveListener callback;

    public PrepareLiveListener(LiveSdkImpl sdk, StreamLiveDefaultNetworkImpl.PrepareReqParam param,
                        app.live.listener.PrepareLiveListener callback) {
        this.sdk = sdk;
        this.param = param;
        this.callback = callback;
    }

    /**
     * The creator id comes from the request and the publish address from the response. The two
     * zero arguments match those in the direct prepareLiveRoom overload.
     */
    public void onNewData(PrepareLiveEntity data) {
        //绑定采集推流组件view
        PushStreamFrameView pushStreamFrameView = ServiceRegistry.getInstance()
                .get(LiveStreamService.class)
                .getPushStreamFrameView(
                        LiveSdkImpl.getContainer(sdk).getContext(),
                        param.creator_id,
                        data.getPublish_addr(),
                        0,
                        0
                );
        // Storing the view here is what lets startLive later begin pushing.
        LiveSdkImpl.setPushStreamView(sdk, pushStreamFrameView);
        LiveSdkImpl.getContainer(sdk).addView(LiveSdkImpl.getPushStreamView(sdk),new ViewGroup.LayoutParams(-1,-1));
        //启动本地视频采集预览
        LiveSdkImpl.getPushStreamView(sdk).startPreview().subscribe(new DefaultSubscriber("startPreview"));
        //转发给调用方监听器
        callback.onNewData(data);
    }

    @Override
    public void onError(NvwaError error) {
        callback.onError(error);
    }

    @Override
    public void onNewData(Object data) {
        onNewData((PrepareLiveEntity) data);
    }
}
