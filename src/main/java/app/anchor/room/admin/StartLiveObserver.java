/*
 * Turns start-live callbacks into two signals on the data source: startLiveData as a boolean flag,
 * and roomInfoData as a resource holding either the result entity or the error.
 */
package app.anchor.room.admin;

import com.wellara.eos.anchor.room.viewmodel.AnchorRoomDataSource;
import com.obronix.common.baselibcomponent.http.NvwaError;
import com.obronix.common.livedata.api.live.StartLiveResultEntity;

import org.json.JSONObject;

import app.api.Resource;
import app.live.listener.JsonDataCallback;

/**
 * 开播监听
 */
public class StartLiveObserver implements JsonDataCallback<StartLiveResultEntity> {
    public final AnchorRoomDataSource viewModel;

    public StartLiveObserver(AnchorRoomDataSource viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(NvwaError error) {
        // An error updates both fields, so an observer of either one sees the failure.
        viewModel.startLiveData.postValue(false);
        viewModel.roomInfoData.postValue(Resource.error(error.errorMessage, error.errorCode));
    }

    @Override
    public void onData(StartLiveResultEntity body) {
        viewModel.roomInfoData.postValue(Resource.success(body));
    }

    @Override
    public void onJsonData(JSONObject jsonObject) {
        // Only the raw JSON callback sets the flag to true; onData fills roomInfoData but leaves
        // startLiveData untouched.
        viewModel.startLiveData.postValue(true);
    }
}
