/*
 * Routes incoming room messages to typed listeners held in a map keyed by message type. Messages
 * arrive from two sources: the room connection through RoomMsgListener, tagged room, and the event
 * bus through an anonymous listener, tagged all. dispatch checks the listener's RoomDataBinding
 * and then posts a DeliverTask to the main handler. register and subscribeBus attach the two
 * sources, and unSubcribe detaches whichever of them were attached.
 */
package app.room.msgdispatch;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.roomcomponent.api.LiveRoomMsgListener;
import com.obronix.common.newconnection.api.entity.MsgItemResEntity;
import com.obronix.common.roomcomponent.api.RoomService;

import app.event.EventBus;
import app.event.MessageDispatcher;
import vendor.common.base.log.Logger;
import app.room.msgdispatch.api.MsgSubscriber;
import app.room.msgkeys.RoomMsgKeys.BusinessKeys;
import app.room.msgkeys.RoomMsgKeys.MsgTypeKeys;
import app.room.msgkeys.binding.RoomDataBinding;
import app.room.msgmodel.GoodsWindowListener;
import app.room.msgmodel.GpuGoodsListener;
import service.registry.ServiceRegistry;
import app.util.MainHandlerUtil;

import java.util.HashMap;
import java.util.Map;

public class MsgDispatcher implements MsgSubscriber {

    /**
     * Holds at most one listener per type, so adding a second listener for the same key replaces
     * the first.
     */
    public Map<String, BaseDataListener> listeners = new HashMap<>();
    public LiveRoomMsgListener roomListener;
    public MessageDispatcher.MessageListener busListener;

    @Override
    public void subscribeBus() {
        busListener = new MessageDispatcher.MessageListener() {
            @Override
            public void onHandleMessage(String key, MsgItemResEntity entity) {
                // Types without a listener are dropped here, before dispatch, because dispatch
                // looks up the listener without a null check.
                if (!hasListener(entity.type)) return;
                dispatch(entity.type, entity.body, BusinessKeys.ALL);
            }
        };
        EventBus.INSTANCE.getDispatcher().addListener(busListener);
    }

    @Override
    public void unSubcribe() {
        // Each source is removed only if its attach method ran earlier; the listener map keeps its
        // entries.
        if(roomListener != null) {
            ServiceRegistry.getInstance().get(RoomService.class).unRegisterRoomConnection(roomListener);
        }
        if(busListener != null) {
            EventBus.INSTANCE.getDispatcher().removeListener(busListener);
        }
    }


    public boolean isListening(String tp) {
        return hasListener(tp);
    }

    private boolean hasListener(String mod) {
        return listeners.get(mod) != null;
    }

    @Override
    public void register() {
        roomListener = new RoomMsgListener(this);
        ServiceRegistry.getInstance().get(RoomService.class).registerRoomConnection(roomListener);

    }

    @Override
    public void addGpuListener(GpuGoodsListener gpuListener) {
        listeners.put(MsgTypeKeys.LIVE_GPU,gpuListener);
    }

    @Override
    public void addGoodsListener(GoodsWindowListener goodsListener) {
        listeners.put(MsgTypeKeys.GOODS_DISPLAY_NOTIFY, goodsListener);
    }

    public void dispatch(final String tp, JsonElement dataElement, String business) {
        BaseDataListener listener = listeners.get(tp);
        // The annotation is read by runtime reflection. It is retained at runtime and marked
        // inherited, so a subclass of a bound listener class is bound too.
        RoomDataBinding annotation = listener.getClass().getAnnotation(RoomDataBinding.class);
        try {
            if(annotation != null) {
                String msgTp = annotation.tp();
                // A missing tp or bean throws inside the try, so the problem is only logged and
                // the message is dropped.
                if (TextUtils.isEmpty(msgTp)) {
                    throw new NullPointerException("tp can not be null");
                }
                if (annotation.bean() == null) {
                    throw new NullPointerException("bean can not be null");
                }
                // The binding's business must equal the source tag exactly. GpuGoodsListener,
                // bound with all, gets live.n.gpu only from the bus, because room connection
                // messages carry room. GoodsWindowListener, bound with room, gets
                // goods_display_notify only from the room connection.
                if(!annotation.business().equals(business)) {
                    return;
                }
                // The message type must also equal the binding's tp, so a listener stored under a
                // key other than its own tp receives nothing.
                if(tp.equals(msgTp)) {
                    MainHandlerUtil.Companion.getMainHandler().post(new DeliverTask(this, listener, dataElement, annotation));
                }
            }
        } catch (Exception e) {
            Logger.log("Long_link", e.toString());
        }
    }
}
