/*
 * Runnable that parses a message body into the model class named by a listener's RoomDataBinding
 * and passes the result to that listener. MsgDispatcher posts it to the main handler, so the
 * listener runs on the main thread.
 */
package app.room.msgdispatch;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.login.entities.BaseModel;

import app.room.msgkeys.binding.RoomDataBinding;

public class DeliverTask implements Runnable{

    public final JsonElement element;
    public final RoomDataBinding annotation;
    public final BaseDataListener listener;
    public final MsgDispatcher dispatcher;

    public DeliverTask(MsgDispatcher dispatcher, BaseDataListener listener, JsonElement jsonElement, RoomDataBinding annotation){
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.element = jsonElement;
        this.annotation = annotation;
    }

    @Override
    public void run() {
        // A new Gson is built for each message, and the body is parsed into annotation.bean(), for
        // example ShopWindowModify for GoodsWindowListener.
        BaseModel baseModel = new Gson().fromJson(element, annotation.bean());
        listener.onNewData(baseModel);
    }
}
