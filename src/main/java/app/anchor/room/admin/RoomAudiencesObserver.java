/*
 * Publishes room audience entities into the data source's messageData field, which
 * AnchorRoomFacade returns from getAudiences.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.live.RoomAudiencesEntity;

import app.live.listener.RoomAudiencesListener;

/**
 * 直播间观众监听
 */
public class RoomAudiencesObserver implements RoomAudiencesListener<RoomAudiencesEntity> {
    public final AnchorRoomDataSource viewModel;

    public RoomAudiencesObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(NvwaError error) {
        // Errors become a null value rather than an error resource, so an observer must null-check
        // before reading audience fields.
        viewModel.messageData.postValue(null);
    }

    @Override
    public void onNewData(RoomAudiencesEntity resultEntity) {
        viewModel.messageData.postValue(resultEntity);
    }



}
