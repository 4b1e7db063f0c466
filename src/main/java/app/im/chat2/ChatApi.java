/*
 * Thin network facade for the chat screens: each method packs its arguments into a request
 * parameter object, pairs it with a responser built for the expected model class, and posts both
 * through the RequestDispatcher singleton obtained from the application context. No state is kept
 * between calls, so the methods can be called in any order and each returns a fresh Observable for
 * the caller to subscribe to. Every method passes the same trailing arguments, null and (byte) 0,
 * to post.
 */
package app.im.chat2;

import com.quavatro.ingkee.network.http.responser.RspInkeDefault;
import com.obronix.common.im.data.net.param.ChatsHistoryParamEntity;
import com.obronix.common.im.data.net.param.DeleteConversionParam;
import com.obronix.common.im.data.net.param.FirstScreenChatsParam;
import com.obronix.common.im.data.net.param.HistoryContactsParam;
import com.obronix.common.im.data.net.param.IMSendParamEntity;
import com.obronix.common.im.data.net.param.NewContactsParam;
import com.obronix.common.im.data.net.param.NewsChatsParam;
import com.obronix.common.im.data.net.param.PeerUserUnReadParam;
import com.obronix.common.im.data.net.response.ChatsListModel;
import com.obronix.common.im.data.net.response.ContactsListModel;
import com.obronix.common.im.data.net.response.IMResponser;
import com.obronix.common.im.data.net.response.PeerUserUnReadModel;
import com.obronix.common.im.domain.entity.ContentEntity;
import com.obronix.common.im.domain.entity.MsgEntity;
import com.obronix.common.login.entities.BaseModel;

import app.serviceinfo.AppContextHolder;
import lib.network.http.RequestDispatcher;

import rx.Observable;

public class ChatApi {

    public Observable<IMResponser<ContactsListModel>> fetchHistoryContacts(HistoryContactsParam
                                                                           param) {
        // The model class handed to the responser tells it which type to parse the result entity
        // into; the same pattern repeats in each method below.
        IMResponser<ContactsListModel> responser = new IMResponser<ContactsListModel> (
                ContactsListModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext())
                .post(param, responser, null, (byte) 0);
    }

    public Observable<IMResponser<ChatsListModel>> fetchFirstScreen(long peerId) {
        // Only the peer id is sent, and the parameter object is built here rather than supplied by
        // the caller.
        FirstScreenChatsParam firstScreenChatsParam = new FirstScreenChatsParam();
        firstScreenChatsParam.setPeer_id(peerId);
        IMResponser<ChatsListModel> responser = new IMResponser<ChatsListModel>(ChatsListModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext())
                .post(firstScreenChatsParam, responser, null, (byte) 0);
    }

    public Observable<IMResponser<ContactsListModel>> fetchNewContacts(NewContactsParam param) {
        IMResponser<ContactsListModel> responser = new
                IMResponser<ContactsListModel>(ContactsListModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext())
                .post(param, responser, null, (byte) 0);
    }

    public Observable<IMResponser<MsgEntity>> sendContent(ContentEntity content, long peerId) {
        IMSendParamEntity paramEntity = new IMSendParamEntity();
        paramEntity.setContent(content);
        // The message type is copied from the content itself, so content must be non-null before
        // any request can be built.
        paramEntity.setType(content.getContentType());
        paramEntity.setPeer_id(peerId);
        // The sequence id is the current wall-clock time in milliseconds, so two sends within the
        // same millisecond carry the same value.
        paramEntity.setSeq_id(System.currentTimeMillis());
        paramEntity.setForce(0);
        IMResponser<MsgEntity> responser = new IMResponser<MsgEntity>(MsgEntity.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(paramEntity, responser, null, (byte) 0);
    }

    public Observable<IMResponser<ChatsListModel>> fetchHistoryPage(ChatsHistoryParamEntity
                                                                    chatsParam) {
        IMResponser<ChatsListModel> responser = new IMResponser<ChatsListModel>(ChatsListModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext())
                .post(chatsParam, responser, null, (byte) 0);
    }

    public Observable<RspInkeDefault<BaseModel>> deleteConversation(final long peerId) {
        final DeleteConversionParam conversionParam = new DeleteConversionParam();
        conversionParam.setPeer_id(peerId);
        // Deletion is parsed with the raw RspInkeDefault type rather than an IMResponser, which is
        // why this method's return type differs from the others.
        RspInkeDefault responser = new RspInkeDefault(BaseModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(conversionParam, responser, null, (byte) 0);
    }

    public Observable<IMResponser<ChatsListModel>> fetchNewsChats(NewsChatsParam newsChatsParam) {
        IMResponser<ChatsListModel> responser = new IMResponser<ChatsListModel>(ChatsListModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(newsChatsParam, responser, null, (byte) 0);
    }

    public Observable<IMResponser<PeerUserUnReadModel>> fetchPeerUnread(PeerUserUnReadParam peerUserUnReadParam) {
        IMResponser<PeerUserUnReadModel> responserEntity = new IMResponser<PeerUserUnReadModel> (PeerUserUnReadModel.class);
        return RequestDispatcher.getInstance(AppContextHolder.getAppContext()).post(peerUserUnReadParam, responserEntity, null, (byte) 0);
    }
}
