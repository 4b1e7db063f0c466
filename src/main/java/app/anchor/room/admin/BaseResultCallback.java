/*
 * Rx callback that stores a BaseModel response in the data source's showcaseData field. It stores
 * a success resource when a result entity exists and an error resource otherwise.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.RspNvwaDefault;

import app.api.Resource;
import rx.functions.Action1;

/**
 * 基础结果回调
 */
public class BaseResultCallback implements Action1<RspNvwaDefault<BaseModel>> {

    public final AnchorRoomDataSource viewModel;

    public BaseResultCallback(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(RspNvwaDefault<BaseModel> rspNvwaDefault) {
        // Null responses also fall to the error branch. setValue requires the main thread, unlike
        // the postValue used by the listener classes.
        if (rspNvwaDefault != null && rspNvwaDefault.getResultEntity() != null) {
            viewModel.showcaseData.setValue(Resource.success(rspNvwaDefault.getResultEntity()));
        } else {
            viewModel.showcaseData.setValue(Resource.error("", null));
        }
    }
}
