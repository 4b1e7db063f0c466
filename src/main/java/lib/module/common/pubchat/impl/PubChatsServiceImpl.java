/*
 * Offers the public chat service. Each register method builds a data source for one item type and
 * a repository that parses that type into its entity class and hands it to the listener. subcribe
 * and unSubcribe start and stop the message center's listening. sendPubLicChat wraps an entity in
 * a broadcast message and sends it through NewConnectionService. Each source's connection
 * interface is read from the InitBuilder that initOptions returns, at the time of the register
 * call, so callers set it there first; only the welcome type may use the builder's default
 * interface instead.
 */
package lib.module.common.pubchat.impl;

import com.google.gson.Gson;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.dispatcher.CallbackDispatcher;
import com.obronix.common.livedata.api.pchat.BusinessTipsInPubMessageEntity;
import com.obronix.common.livedata.api.pchat.ForbidVoiceInPubChtEntity;
import com.obronix.common.livedata.api.pchat.GiftMessageEntity;
import com.obronix.common.livedata.api.pchat.HisBranoFenMessageEntity;
import com.obronix.common.livedata.api.pchat.JRSysInBranoFenEntity;
import com.obronix.common.livedata.api.pchat.JoinRoomWelcomInBranoFenEntity;
import com.obronix.common.livedata.api.pchat.PublicMessageEntity;
import com.obronix.common.livedata.api.pchat.SysMsgInBranoFenEntity;
import com.obronix.common.livedata.api.pchat.TakeMicroInBranoFenEntity;
import com.obronix.common.newconnection.api.ConnectionInterface;
import com.obronix.common.newconnection.api.NewConnectionService;
import com.obronix.common.pubchats.api.InitBuilder;
import com.obronix.common.pubchats.api.PubChatsService;
import com.obronix.common.pubchats.api.listener.BusinessTipsInPubListener;
import com.obronix.common.pubchats.api.listener.ForbidVoiceListener;
import com.obronix.common.pubchats.api.listener.GiftMsgListener;
import com.obronix.common.pubchats.api.listener.GoInRoomWelcomListener;
import com.obronix.common.pubchats.api.listener.HisPubChatsListener;
import com.obronix.common.pubchats.api.listener.JRSysListener;
import com.obronix.common.pubchats.api.listener.PublicChatListener;
import com.obronix.common.pubchats.api.listener.PublicSysMsgListener;
import com.obronix.common.pubchats.api.listener.TakeMicrophoneListener;
import com.obronix.common.roomcomponent.api.ConnMessageEntity;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import service.registry.ServiceRegistry;

/**
 * 公聊服务实现：每种消息类型一个数据源，经 InitBuilder 的连接接口登记到公聊消息中心，
 * 消息体解析成对应实体后交给回调；公聊消息经长连接发往房间。
 */
public class PubChatsServiceImpl implements PubChatsService {

    /** 发送公聊消息的事件 */
    public static final String EVENT_SEND_PUBLIC_CHAT = "c.pub";

    /** 房间消息中各条目的类型（tp） */
    public static final String TYPE_PUBLIC_CHAT = "cr.pub";
    /**
     * Each of these item types is matched by the PubChatDataSource created in the one register
     * method that uses it.
     */
    public static final String TYPE_HISTORY = "cr.pubs";
    public static final String TYPE_SYSTEM = "cr.sys";
    public static final String TYPE_JOIN_ROOM_SYSTEM = "cr.jrsys";
    public static final String TYPE_FORBID_VOICE = "cr.fv";
    public static final String TYPE_BUSINESS_TIPS = "cr.bt";
    public static final String TYPE_GIFT = "cr.gift";
    public static final String TYPE_TAKE_MICROPHONE = "cr.mic";
    public static final String TYPE_WELCOME = "c.welcome";

    /**
     * Handed out by initOptions and read again on every register call, so changes made to it
     * before a register call apply to that registration.
     */
    public final InitBuilder initBuilder = new InitBuilder();

    /**
     * Built with the service, so ConnImplManager has the connection interface before any data
     * source registers; it needs NewConnectionService registered already.
     */
    public final PubChatMsgCenterManager msgCenter = new PubChatMsgCenterManager();

    /**
     * Turns the outgoing ConnMessageEntity into JSON text in sendPubLicChat.
     */
    public final Gson gson = new Gson();

    @Override
    public InitBuilder initOptions() {
        return initBuilder;
    }

    /**
     * Pairs with unSubcribe; listeners are attached separately through the register methods.
     */
    @Override
    public void subcribe() {
        msgCenter.startListenerConnMsg();
    }

    @Override
    public void unSubcribe() {
        msgCenter.endListenerConnMsg();
    }

    @Override
    public void registerHisPubChatsListener(HisPubChatsListener listener) {
        // Each call builds a fresh data source and repository; nothing here removes one built by
        // an earlier call.
        register(TYPE_HISTORY, HisBranoFenMessageEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerPublicChatListener(PublicChatListener listener) {
        register(TYPE_PUBLIC_CHAT, PublicMessageEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerSysMsgListener(PublicSysMsgListener listener) {
        register(TYPE_SYSTEM, SysMsgInBranoFenEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerForbidVoiceListener(ForbidVoiceListener listener) {
        register(TYPE_FORBID_VOICE, ForbidVoiceInPubChtEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerBusinessTipsListener(BusinessTipsInPubListener listener) {
        register(TYPE_BUSINESS_TIPS, BusinessTipsInPubMessageEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerGiftRoomListener(GiftMsgListener listener) {
        register(TYPE_GIFT, GiftMessageEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerJRSysListener(JRSysListener listener) {
        register(TYPE_JOIN_ROOM_SYSTEM, JRSysInBranoFenEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerTakeMicrophoneListener(TakeMicrophoneListener listener) {
        register(TYPE_TAKE_MICROPHONE, TakeMicroInBranoFenEntity.class, listener, initBuilder.getConnectionInterface());
    }

    @Override
    public void registerEnterRoomListener(GoInRoomWelcomListener listener, boolean isEnterRoomFirstConn) {
        // With isEnterRoomFirstConn set, the welcome source uses the builder's
        // defaultConnectionInterface; otherwise it uses getConnectionInterface like every other
        // type.
        register(TYPE_WELCOME, JoinRoomWelcomInBranoFenEntity.class, listener,
                isEnterRoomFirstConn ? initBuilder.defaultConnectionInterface : initBuilder.getConnectionInterface());
    }

    @Override
    public void sendPubLicChat(PublicMessageEntity<?> entity) {
        // Wraps the entity in a Broadcast of event c.pub, addressed to the entity's liveId.
        ConnMessageEntity message = new ConnMessageEntity(new ConnMessageEntity.Broadcast(EVENT_SEND_PUBLIC_CHAT), entity.liveId, entity);
        try {
            // The Gson text is parsed again into a JSONObject because send takes one; on a
            // JSONException the trace is only printed and nothing is sent.
            ServiceRegistry.getInstance().get(NewConnectionService.class).send(new JSONObject(gson.toJson(message)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Links a data source of the type to the listener through a repository that parses each body.
     */
    private <T> void register(String type, Type entityType, BaseDataListener<T> listener, ConnectionInterface connectionInterface) {
        // The type string is what this data source reports from getType.
        PubChatDataSource dataSource = new PubChatDataSource(type);
        // Attaches the source to the chosen connection interface, either the builder's current one
        // or its default.
        dataSource.setConnectionInterface(connectionInterface);
        PubChatRepository<T> repository = new PubChatRepository<>(entityType);
        // The listener is reached through a CallbackDispatcher wrapped around it.
        repository.setDispatcher(new CallbackDispatcher<>(listener));
        // Links the type's data source to this repository, which parses into entityType.
        repository.registerConnectionDataSource(dataSource);
    }
}
