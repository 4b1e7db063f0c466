/*
 * Listener for shop window change messages, bound to type goods_display_notify with business room.
 * Only room connection messages reach it, parsed as ShopWindowModify and delivered on the main
 * thread.
 */
package app.room.msgmodel;

import com.wellara.eos.anchor.entity.ShopWindowModify;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.http.NvwaError;

import app.room.msgkeys.RoomMsgKeys.BusinessKeys;
import app.room.msgkeys.RoomMsgKeys.MsgTypeKeys;
import app.room.msgkeys.binding.RoomDataBinding;

@RoomDataBinding(bean = ShopWindowModify.class, business = BusinessKeys.ROOM, tp = MsgTypeKeys.GOODS_DISPLAY_NOTIFY)
public class GoodsWindowListener implements BaseDataListener<ShopWindowModify> {
    @Override
    public void onNewData(ShopWindowModify resultEntity) {

    }

    @Override
    public void onError(NvwaError error) {

    }
}
