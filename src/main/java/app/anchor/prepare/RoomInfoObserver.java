/*
 * Adapts the prepare-live callback to the data source: a result is posted to prepareLiveData as
 * success, and an error is posted as an error Resource that carries the error's message and no
 * data.
 */
package app.anchor.prepare;

import com.wellara.eos.anchor.prepare.PrepareRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

import app.api.Resource;
import app.live.listener.PrepareLiveListener;

public class RoomInfoObserver implements PrepareLiveListener<PrepareLiveEntity> {
    public final PrepareRoomDataSource dataSource;

    public RoomInfoObserver(PrepareRoomDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void onNewData(PrepareLiveEntity data) {
        dataSource.prepareLiveData.setValue(Resource.success(data));
    }

    @Override
    public void onError(NvwaError error) {
        // Passes null as the data here, whereas CoverUploadObserver2 passes 0 for its errors.
        dataSource.prepareLiveData.setValue(Resource.error(error.errorMessage, null));
    }
}
