/*
 * Declares the live-streaming operations that callers reach through the registered service. For a
 * host, they cover preparing a room, starting and closing a live session and fetching all room
 * information. For viewers, they cover joining and leaving a room. They also cover sending
 * connection-layer messages and registering listeners for connection messages, pull-stream events,
 * live status changes, audience count changes and push behavior changes. Most generic methods take
 * a Class<T> next to a listener or callback typed to the same T, so the result reaches the caller
 * as its own subclass of the base entity. The two startLive overloads differ only in whether an
 * EnterRoomEntity is passed. The two audienceJoinRoom overloads differ only in whether an
 * AudienceFetchStreamEntity is passed. The nullable view getters expose the push and fetch views
 * created by the other calls.
 */
package com.obronix.common.livesdkcomponent.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

import com.obronix.common.livedata.core.BaseDataEntity;
import com.obronix.common.livesdkcomponent.entity.AudienceFetchStreamEntity;
import com.obronix.common.livesdkcomponent.entity.GetRoomAllInfoParam;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.entity.PushBehaviorStatusEntity;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;
import com.obronix.common.livesdkcomponent.live.LiveRoomEntity;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.roomcomponent.api.RoomCallback;
import com.obronix.common.streamcomponent.api.entity.StreamEventListener;
import com.obronix.common.streamcomponent.api.view.stream.FetchStreamFrameView;
import com.obronix.common.streamcomponent.api.view.stream.PushStreamFrameView;

import app.live.listener.BaseEntityListener;
import app.live.listener.JsonDataCallback;
import app.live.listener.LiveRoomEntityListener;
import app.live.listener.LiveRoomListener;
import app.live.listener.LiveStatusListener;
import app.live.listener.PrepareLiveListener;
import app.live.listener.PushBehaviorStatusListener;
import app.live.listener.RoomAudiencesListener;

/**
 * 直播业务逻辑 sdk 接口方法定义
 */
public interface LiveSdkService {

    /**
     * 初始化, 必须使用次方法, 否则后续流程会有异常
     */
    void init();

    /**
     * 准备直播相关
     *
     * @param videoParentView 视频容器
     * @param userId 用户 id
     * @param liveTitle 直播标题
     */
    void prepareLiveRoom(@NonNull FrameLayout videoParentView, long userId, String liveTitle);


    /**
     * 主播开始直播
     */
    <T extends StartLiveResultEntity> void startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam startLiveEntity,
                             ConnMessageEntity.EnterRoomEntity enterRoomEntity,
                             Class<T> z,
                             JsonDataCallback<T> startLiveResultEntityJsonDataCallback);

    <T extends StartLiveResultEntity> void startLive(StreamLiveDefaultNetworkImpl.StartLiveReqParam startLiveEntity,
                             Class<T> z,
                             JsonDataCallback<T> startLiveResultEntityJsonDataCallback);

    /**
     * 关闭直播
     */
    <T extends BaseDataEntity> void closeLive(@NonNull ConnMessageEntity.LeaveRoomEntity
                                                      leaveRoomEntity, Class<T> clazz, BaseEntityListener<T> listener);

    /**
     * 获取到房间内所有信息
     */
    <T extends LiveRoomEntity> void fetchRoomInfo(GetRoomAllInfoParam param, Class<T> z, LiveRoomListener<T> listener);

    /**
     * 主播准备 直播相关
     */
    <T extends PrepareLiveEntity> void prepareLiveRoom(FrameLayout videoParentView, StreamLiveDefaultNetworkImpl.PrepareReqParam prepareReqParam, Class<T> clazz, PrepareLiveListener<T> listener);

    /**
     * 观众加入房间
     */
    <T extends LiveRoomEntity> void audienceJoinRoom(FrameLayout rootView, ConnMessageEntity.EnterRoomEntity enterRoomEntity, AudienceFetchStreamEntity fetchStreamEntity, Class<T> clazz, LiveRoomEntityListener<T> listener);

    /**
     * 老板直播间的观察者加入直播间
     */
    <T extends LiveRoomEntity> void audienceJoinRoom(FrameLayout rootView, ConnMessageEntity.EnterRoomEntity enterRoomEntity, Class<T> clazz, LiveRoomEntityListener<T> listener);

    /**
     * 注册连接代理回调
     */
    void registerMsgCallback(LiveRoomMsgListener liveRoomMsgListener);

    @Nullable
    PushStreamFrameView getPushStreamFrameView();

    @Nullable
    FetchStreamFrameView getFetchStreamFrameView();

    /**
     * 注册拉流监听
     */
    void registerFetchStreamEventListener(StreamEventListener streamEventListener);

    /**
     * 发送连接层消息
     */
    void sendConnectionMsg(String type, BaseDataEntity entity, RoomCallback roomCallback);

    <T extends LiveStatusEntity> void registerLiveStatusListener(Class<T> clazz, LiveStatusListener<T> listener);

    <T extends RoomAudiencesEntity> void registerRoomAudiencesChangeListener(Class<T> clazz, RoomAudiencesListener<T> listener);

    <T extends PushBehaviorStatusEntity> void registerPushBehaviorStatusListener(Class<T> clazz, PushBehaviorStatusListener<T> listener);

    /**
     * 觀眾離開房間
     */
    void audienceLeaveRoom(@NonNull ConnMessageEntity.LeaveRoomEntity leaveRoomEntity, @Nullable RoomCallback roomCallback);
}
