/*
 * Live SDK facade for both pushing (host) and fetching (audience) streams. Each network call
 * builds its own repository, whose dispatcher wraps a listener. Room operations go to RoomService
 * and stream views come from LiveStreamService, both looked up in ServiceRegistry. The instance
 * holds shared mutable view state: the container, the push and fetch views and the stream event
 * listener. The package's listener classes read and write that state through the static helpers,
 * often on the main thread after a reply.
 */
package app.live.room;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.baselibcomponent.dispatcher.CallbackDispatcher;
import com.obronix.common.livesdkcomponent.api.LiveSdkService;
import com.obronix.common.livesdkcomponent.entity.AudienceFetchStreamEntity;
import com.obronix.common.livesdkcomponent.entity.GetRoomAllInfoParam;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.entity.PushBehaviorStatusEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livesdkcomponent.live.CloseLiveNetworkDataSource;
import com.obronix.common.livesdkcomponent.live.CloseLiveRepository;
import com.obronix.common.livesdkcomponent.live.LiveRoomDataSource;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;
import com.obronix.common.livesdkcomponent.live.LiveRoomRepository;
import com.obronix.common.livesdkcomponent.live.LiveStatusDataSource;
import com.obronix.common.livesdkcomponent.live.LiveStatusRepository;
import com.obronix.common.livesdkcomponent.live.PrepareLiveDataSource;
import com.obronix.common.livesdkcomponent.live.PrepareLiveRepository;
import com.obronix.common.livesdkcomponent.live.PushBehaviorStatusDataSource;
import com.obronix.common.livesdkcomponent.live.PushBehaviorStatusRepository;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesChangeDataSource;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesChangeRepository;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity;
import com.obronix.common.livesdkcomponent.live.StartLiveDataSource;
import com.obronix.common.livesdkcomponent.live.StartLiveRepository;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.roomcomponent.api.RoomService;
import com.obronix.common.streamcomponent.api.LiveStreamService;
import com.obronix.common.streamcomponent.api.entity.StreamEventListener;
import com.obronix.common.streamcomponent.api.view.stream.FetchStreamFrameView;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

import service.registry.ServiceRegistry;
import app.live.listener.BaseEntityListener;
import app.live.listener.JsonDataCallback;
import app.live.listener.LiveRoomEntityListener;
import app.live.listener.LiveRoomListener;
import app.live.listener.PushBehaviorStatusListener;
import app.live.listener.RoomAudiencesListener;

public class LiveSdkImpl implements LiveSdkService {

    /**
     * Set by both prepareLiveRoom overloads and addFetchStreamView, and cleared by closeLive and
     * audienceLeaveRoom. The listener classes check it for null before touching views.
     */
    public FrameLayout container;
    /**
     * Only applied to fetch views created after it is stored. A view that already exists keeps
     * whatever listener it was given.
     */
    public StreamEventListener streamEventListener;
    /**
     * Created by prepareLiveRoom or PrepareLiveListener. StartLiveListener reports error -1
     * instead of pushing while this is null.
     */
    public PushStreamFrameView pushStreamView;
    /**
     * Replaced on each addFetchStreamView call. Nulled on audience leave, or when a live status of
     * 2 arrives.
     */
    public FetchStreamFrameView fetchStreamView;

    /**
     * Static helpers through which this package's listener classes read and replace the SDK's view
     * state from their callbacks. The setters return the stored value so it can be used inline.
     */
    public static PushStreamFrameView getPushStreamView(LiveSdkImpl sdk){
        return sdk.pushStreamView;
    }

    public static FrameLayout getContainer(LiveSdkImpl sdk){
        return sdk.container;
    }

    public static PushStreamFrameView setPushStreamView(LiveSdkImpl sdk, PushStreamFrameView view) {
        sdk.pushStreamView = view;
        return view;
    }

    /**
     * Gives LiveStatusChangeSubscriber and RoomInfoSubscriber access to the private
     * addFetchStreamView.
     */
    public static void attachFetchStream(LiveSdkImpl sdk, FrameLayout container, String fetchStreamUrl, int angle) {
        sdk.addFetchStreamView(container, fetchStreamUrl, angle);
    }

    public static FetchStreamFrameView setFetchStreamView(LiveSdkImpl sdk, FetchStreamFrameView view) {
        sdk.fetchStreamView = view;
        return view;
    }

    /**
     * Initialises the registered stream service, the same service the push and fetch views below
     * are obtained from.
     */
    @Override
    public void init() {
        ServiceRegistry.getInstance()
                .get(LiveStreamService.class)
                .init();
    }

    /**
     * Only stores the listener. Register it before joining or attaching a stream so new fetch
     * views pick it up.
     */
    @Override
    public void registerFetchStreamEventListener(StreamEventListener listener) {
        this.streamEventListener = listener;
    }

    @Override
    public void registerMsgCallback(LiveRoomMsgListener listener) {
        ServiceRegistry.getInstance()
                .get(RoomService.class)
                .registerRoomConnection(listener);
    }

    @Override
    public <T extends RoomAudiencesEntity> void registerRoomAudiencesChangeListener(Class<T> roomAudiencesEntity,
            RoomAudiencesListener<T> roomAudiencesListener) {
        // The repository and its dispatcher are created here and no reference to them is kept. The
        // dispatcher wraps the caller's listener directly.
        RoomAudiencesChangeRepository<T> roomAudiencesRepository =
                new RoomAudiencesChangeRepository<>(
                        new RoomAudiencesChangeDataSource(),
                        roomAudiencesEntity
                );
        roomAudiencesRepository.setDispatcher(
                new CallbackDispatcher<>(roomAudiencesListener)
        );
    }

    @Override
    public <T extends LiveStatusEntity> void registerLiveStatusListener(Class<T> liveStatusEntityClass,
            app.live.listener.LiveStatusListener<T> listener) {
        LiveStatusRepository<T> repository = new LiveStatusRepository<>(new LiveStatusDataSource(), liveStatusEntityClass);
        // Wraps the caller's listener in this package's LiveStatusListener. It moves each update
        // to the main thread and mounts or removes the fetch view by status before forwarding.
        repository.setDispatcher(new CallbackDispatcher<T>(new app.live.room.LiveStatusListener(this, listener)));
    }

    @Override
    public <T extends PrepareLiveEntity> void prepareLiveRoom(FrameLayout container, StreamLiveDefaultNetworkImpl.PrepareReqParam param, Class<T> prepareLiveEntityClass,
            app.live.listener.PrepareLiveListener<T> listener) {
        // Stored before the request so the wrapping listener can read the container when the reply
        // arrives.
        this.container = container;
        PrepareLiveRepository<T> prepareLiveRepository = new PrepareLiveRepository<>(new PrepareLiveDataSource(), prepareLiveEntityClass);
        // With a container, PrepareLiveListener builds the push view and starts preview before
        // forwarding. With a null container, the caller's listener is used as is and no view is
        // created.
        if (this.container != null) {
            prepareLiveRepository.setDispatcher(new CallbackDispatcher(new PrepareLiveListener(this, param, listener)));
        } else {
            prepareLiveRepository.setDispatcher(new CallbackDispatcher(listener));
        }
        prepareLiveRepository.prepareLiveRoom(param);
    }

    @Override
    public <T extends StartLiveResultEntity> void startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam param, Class<T> liveResultEntityClass, JsonDataCallback<T> listener) {
        // Same as the four-argument form with a null enter entity, so no extra data is copied into
        // the room join that follows a successful start.
        startLive(param, null, liveResultEntityClass, listener);
    }

    @Override
    public <T extends StartLiveResultEntity> void startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam param, final ConnMessageEntity.EnterRoomEntity entity, Class<T> liveResultEntityClass, JsonDataCallback<T> listener) {
        StartLiveRepository<T> startLiveRepository = new StartLiveRepository<>(new StartLiveDataSource(), liveResultEntityClass);
        // StartLiveListener forwards the result, then starts pushing and joins the room. This
        // needs the pushStreamView left by an earlier prepareLiveRoom.
        startLiveRepository.setDispatcher(
                new CallbackDispatcher<>(new StartLiveListener(this, listener, param, entity))
        );
        startLiveRepository.startLiveRoom(param);
    }

    @Override
    public <T extends BaseDataEntity> void closeLive(@NonNull ConnMessageEntity.LeaveRoomEntity entity, Class<T> closeLiveResultEntityClass,
            BaseEntityListener<T> listener) {
        CloseLiveRepository<T> closeLiveRepository = new CloseLiveRepository<>(new CloseLiveNetworkDataSource(), closeLiveResultEntityClass);
        closeLiveRepository.setDispatcher(new CallbackDispatcher<>(listener));//转发
        closeLiveRepository.stopLiveRoom();
        // leaveRoom is given no callback, so its outcome is not reported. The stop request above
        // is issued first.
        ServiceRegistry.getInstance().get(RoomService.class).leaveRoom(entity, null);//离开直播房间
        // Only the container and push view are cleared here; fetchStreamView keeps its value.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
            this.pushStreamView = null;
        }
    }

    @Override
    public <T extends LiveRoomEntity> void fetchRoomInfo(GetRoomAllInfoParam param, Class<T> liveRoomInfoClass,
            LiveRoomListener<T> listener) {
        LiveRoomRepository<T> liveRoomRepository = new LiveRoomRepository<>(new LiveRoomDataSource(), liveRoomInfoClass);
        liveRoomRepository.setDispatcher(new CallbackDispatcher<>(listener));
        // The dispatcher above wraps listener. The request itself is sent as a c.flri connection
        // message carrying param, with no RoomCallback, so send failures are not reported here.
        ServiceRegistry.getInstance()
                .get(RoomService.class)
                .sendConnectionMessage("c.flri", param, null);
    }

    @Override
    public <T extends LiveRoomEntity> void audienceJoinRoom(FrameLayout container, ConnMessageEntity.EnterRoomEntity entity,
            Class<T> liveRoomInfoClass, LiveRoomEntityListener<T> listener) {
        // With no stream entity, any stream is attached only from the room info that arrives after
        // the join.
        audienceJoinRoom(container, entity, null, liveRoomInfoClass, listener);
    }

    @Override
    public <T extends LiveRoomEntity> void audienceJoinRoom(FrameLayout container, ConnMessageEntity.EnterRoomEntity entity, AudienceFetchStreamEntity
            streamEntity,
            Class<T> liveRoomInfoClass, LiveRoomEntityListener<T> listener) {
        // Records whether a fetch view was mounted here. RoomInfoSubscriber reads this flag and
        // skips attaching a stream from room info when it is true.
        boolean withFetchStream = false;
        if (streamEntity != null) {//携带拉流地址直接拉流
            addFetchStreamView(container, streamEntity.fetchStreamUrl, streamEntity.angle);
            withFetchStream = true;
        }
        //加入房间
        ServiceRegistry.getInstance()
                .get(RoomService.class)
                .joinRoom(entity, new JoinRoomCallback(this, entity, liveRoomInfoClass, withFetchStream, listener, container));
    }

    @Override
    public void audienceLeaveRoom(@NonNull ConnMessageEntity.LeaveRoomEntity entity, @Nullable RoomCallback callback) {
        // The wrapper tolerates a null callback. Views are removed right after leaveRoom returns,
        // without waiting for its result, and pushStreamView is left untouched.
        ServiceRegistry.getInstance().get(RoomService.class).leaveRoom(entity, new DelegatingRoomCallback(this, callback));
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
            this.fetchStreamView = null;
        }
    }

    @Override
    public <T extends PushBehaviorStatusEntity> void registerPushBehaviorStatusListener(Class<T> behaviorStatusEntityType,
            PushBehaviorStatusListener<T> listener) {
        PushBehaviorStatusRepository<T> repository = new PushBehaviorStatusRepository<>(
                new PushBehaviorStatusDataSource(), behaviorStatusEntityType
        );
        repository.setDispatcher(new CallbackDispatcher<>(listener));
    }

    /**
     * Returns whatever view is stored: null before prepareLiveRoom and after closeLive.
     */
    @Override
    public PushStreamFrameView getPushStreamFrameView() {
        return pushStreamView;
    }

    /**
     * Null before a stream is attached, after audienceLeaveRoom, and after a live status of 2.
     */
    @Override
    public FetchStreamFrameView getFetchStreamFrameView() {
        return fetchStreamView;
    }

    @Override
    public void sendConnectionMsg(String type, BaseDataEntity entity, RoomCallback callback) {
        ServiceRegistry.getInstance().get(RoomService.class).sendConnectionMessage(type, entity, callback);
    }

    /**
     * Replaces the stored container with the given one, which must be non-null because its context
     * creates the view. Each call adds a new view sized -1 by -1 (MATCH_PARENT both ways) and
     * registers the current streamEventListener on it.
     */
    private void addFetchStreamView(FrameLayout container, String fetchStreamUrl, int angle) {
        this.container = container;
        fetchStreamView = ServiceRegistry.getInstance()
                .get(LiveStreamService.class)
                .getFetchStreamFrameView(
                        this.container.getContext(),
                        fetchStreamUrl,
                        angle
                );
        fetchStreamView.registStreamEventListener(streamEventListener);
        this.container.addView(fetchStreamView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Host variant that builds the push view from a known creator id and publish address, with no
     * prepare request. The container must be non-null.
     */
    @Override
    public void prepareLiveRoom(@NonNull FrameLayout container, long creatorId, String publishAddr) {
        this.container = container;
        //绑定采集推流组件view
        pushStreamView = ServiceRegistry.getInstance()
                .get(LiveStreamService.class)
                .getPushStreamFrameView(
                        this.container.getContext(),
                        creatorId,
                        publishAddr,
                        0,
                        0
                );
        this.container.addView(pushStreamView, new ViewGroup.LayoutParams(-1, -1));
        // Preview starts right after the view is mounted. Its result goes to a DefaultSubscriber
        // tagged startPreview and is not reported to any caller.
        pushStreamView.startPreview().subscribe(new DefaultSubscriber("startPreview"));
    }
}
