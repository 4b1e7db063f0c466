/*
 * Relays live-room info results into the data source's forbidTalkData field as success or error
 * resources, which AnchorRoomFacade exposes through getRoomLiveData.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.entity.AnchorLiveRoomEntity;
import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;

import app.api.Resource;
import app.live.listener.LiveRoomListener;

/**
 * 直播间信息监听
 */
public class AnchorLiveRoomObserver implements LiveRoomListener<AnchorLiveRoomEntity> {
    public final AnchorRoomDataSource viewModel;

    public AnchorLiveRoomObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNewData(AnchorLiveRoomEntity resultEntity) {
        // postValue lets this callback run on any thread, and LiveData hands the value to
        // observers on the main thread.
        viewModel.forbidTalkData.postValue(Resource.success(resultEntity));
    }

    @Override
    public void onError(NvwaError error) {
        // The error resource carries the message and code from the NvwaError, so observers can
        // tell failures apart.
        viewModel.forbidTalkData.postValue(Resource.error(error.errorMessage, error.errorCode));
    }
}
