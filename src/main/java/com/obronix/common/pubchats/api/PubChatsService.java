/*
 * A caller sets options through initOptions, registers a listener for each message kind it wants
 * and then calls subcribe. Because unSubcribe drops the registered listeners, they have to be
 * registered again before a later subcribe. Only sendPubLicChat sends; every other method sets up
 * or ends receiving.
 */
package com.obronix.common.pubchats.api;

import com.obronix.common.livedata.api.pchat.PublicMessageEntity;
import com.obronix.common.pubchats.api.listener.BusinessTipsInPubListener;
import com.obronix.common.pubchats.api.listener.ForbidVoiceListener;
import com.obronix.common.pubchats.api.listener.GiftMsgListener;
import com.obronix.common.pubchats.api.listener.GoInRoomWelcomListener;
import com.obronix.common.pubchats.api.listener.HisPubChatsListener;
import com.obronix.common.pubchats.api.listener.JRSysListener;
import com.obronix.common.pubchats.api.listener.PublicChatListener;
import com.obronix.common.pubchats.api.listener.PublicSysMsgListener;
import com.obronix.common.pubchats.api.listener.TakeMicrophoneListener;

/**
 * 公聊服务：房间公聊的消息经长连接到达，按类型交给各回调；发送公聊消息。
 * PubChatsComponent registers the implementation with the ServiceRegistry.
 */
public interface PubChatsService {

    /**
     * 配置项，如 setIsDelayChatSpeed；回调注册时取其当前的连接接口
     */
    InitBuilder initOptions();

    /**
     * 开始接收长连接的公聊消息
     */
    void subcribe();

    /**
     * 停止接收，并移除已注册的回调
     */
    void unSubcribe();

    /**
     * Each register method takes one listener for one message kind, typed by the entity that kind
     * is parsed into.
     */
    void registerHisPubChatsListener(HisPubChatsListener listener);

    void registerPublicChatListener(PublicChatListener listener);

    void registerSysMsgListener(PublicSysMsgListener listener);

    void registerForbidVoiceListener(ForbidVoiceListener listener);

    void registerBusinessTipsListener(BusinessTipsInPubListener listener);

    void registerGiftRoomListener(GiftMsgListener listener);

    /**
     * Unlike registerEnterRoomListener, this takes no flag choosing the connection interface used
     * for the first connection after entering.
     */
    void registerJRSysListener(JRSysListener listener);

    void registerTakeMicrophoneListener(TakeMicrophoneListener listener);

    /**
     * @param isEnterRoomFirstConn 进房首次连接即需收到的消息，不走限速的连接接口
     */
    void registerEnterRoomListener(GoInRoomWelcomListener listener, boolean isEnterRoomFirstConn);

    /**
     * 发送公聊消息，content 与 liveId 必填
     */
    void sendPubLicChat(PublicMessageEntity<?> entity);
}
