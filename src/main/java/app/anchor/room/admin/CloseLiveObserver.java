/*
 * Reports the close-live outcome into the data source's closeLiveData field, which
 * AnchorRoomFacade returns from getCloseLiveResult.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.CloseLiveEntity;

import app.api.Resource;
import app.live.listener.BaseEntityListener;

/**
 * 关闭直播间观察者
 */
public class CloseLiveObserver implements BaseEntityListener<CloseLiveEntity> {
    public final AnchorRoomDataSource viewModel;

    public CloseLiveObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNewData(CloseLiveEntity resultEntity) {
        // Success is posted as a success resource carrying the entity, so observers of
        // getCloseLiveResult see success.
        viewModel.closeLiveData.postValue(Resource.success(resultEntity));
    }

    @Override
    public void onError(NvwaError error) {
        // Failures carry the NvwaError message and code. postValue allows a call from a background
        // thread, and if several values are posted before the main thread runs, only the latest
        // reaches observers.
        viewModel.closeLiveData.postValue(Resource.error(error.errorMessage, error.errorCode));
    }
}
