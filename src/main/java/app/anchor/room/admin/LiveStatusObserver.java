/*
 * Posts live status entities into the data source's liveStatusData field, which getLiveStatus in
 * AnchorRoomFacade exposes.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.LiveStatusEntity;

import app.live.listener.LiveStatusListener;

/**
 * 直播状态监听
 */
public class LiveStatusObserver implements LiveStatusListener<LiveStatusEntity> {
    public final AnchorRoomDataSource viewModel;

    public LiveStatusObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNewData(LiveStatusEntity resultEntity) {
        viewModel.liveStatusData.postValue(resultEntity);
    }

    @Override
    public void onError(NvwaError error) {
        // An error is posted as null, so observers of liveStatusData must treat null as a failed
        // status update.
        viewModel.liveStatusData.postValue(null);
    }

}
