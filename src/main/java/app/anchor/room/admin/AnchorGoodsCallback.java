/*
 * Rx callback that publishes the anchor goods-list response to the data source's audiencesData
 * field. It stores a success resource when a result entity is present and an error resource
 * otherwise.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.goods.AnchorGoodsModel;
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.Resource;
import rx.functions.Action1;

/**
 * 商品列表接口请求回调
 */
public class AnchorGoodsCallback implements Action1<RspNvwaDefault<AnchorGoodsModel>> {

    public final AnchorRoomDataSource viewModel;

    public AnchorGoodsCallback(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspNvwaDefault<AnchorGoodsModel> rspNvwaDefault) {
        // A null response and a response without a result entity both take the error branch.
        // setValue needs the main thread, so the subscription must deliver its result there.
        if (rspNvwaDefault != null && rspNvwaDefault.getResultEntity() != null) {
            viewModel.audiencesData.setValue(Resource.success(rspNvwaDefault.getResultEntity()));
        } else {
            viewModel.audiencesData.setValue(Resource.error("", null));
        }
    }
}
