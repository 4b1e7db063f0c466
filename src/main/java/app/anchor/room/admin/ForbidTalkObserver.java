/*
 * Forbid-talk result listener bound to the AnchorRoomDataSource passed in at construction.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener;

/**
 * 禁言监听
 */
public class ForbidTalkObserver implements ForbidTalkResultListener<ForbidTalkResultEntity> {
    public final AnchorRoomDataSource viewModel;

    /**
     * As in the other observers of this package, the data source is held in a final field, so the
     * reference stays fixed after construction.
     */
    public ForbidTalkObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNewData(ForbidTalkResultEntity resultEntity) {
    }

    @Override
    public void onError(NvwaError error) {

    }
}
