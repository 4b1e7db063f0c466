/*
 * Listener for goods list change messages, bound to type live.n.gpu with business all. Only event
 * bus messages reach it, parsed into ModifyGoods and delivered on the main thread.
 */
package app.room.msgmodel;

import com.wellara.eos.anchor.entity.ModifyGoods;
import com.obronix.common.baselibcomponent.base.BaseDataListener;
import com.obronix.common.baselibcomponent.http.NvwaError;

import app.room.msgkeys.RoomMsgKeys.BusinessKeys;
import app.room.msgkeys.RoomMsgKeys.MsgTypeKeys;
import app.room.msgkeys.binding.RoomDataBinding;

@RoomDataBinding(bean = ModifyGoods.class, business = BusinessKeys.ALL, tp = MsgTypeKeys.LIVE_GPU)
public class GpuGoodsListener implements BaseDataListener<ModifyGoods> {
    @Override
    public void onNewData(ModifyGoods resultEntity) {

    }

    @Override
    public void onError(NvwaError error) {

    }
}
