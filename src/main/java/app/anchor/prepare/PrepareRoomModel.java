/*
 * Facade over a PrepareRoomDataSource that it creates itself: uploadCover and prepareRoom start
 * work on that source, and the two getters return the LiveData that the source fills with each
 * result.
 */
package app.anchor.prepare;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.anchor.prepare.PrepareRoomDataSource;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;

import app.api.Resource;

import java.util.List;

/**
 * @desc 开播准备
 */
public class PrepareRoomModel {

    public PrepareRoomDataSource dataSource;

    public PrepareRoomModel() {
        dataSource = new PrepareRoomDataSource();
    }

    // 上传封面
    public void uploadCover(String path) {
        dataSource.fetchPrepareInfo(path);
    }

    // 封面返回数据
    public MutableLiveData<Resource<String>> getCoverLiveData() {
        // Returns errorData because that field receives the cover result in both the success and
        // the error case.
        return dataSource.errorData;
    }

    // 准备开播
    public void prepareRoom(long cost, List<Integer> ids) {
        dataSource.prepareRoom(cost, ids);
    }

    // 直播间准备结果数据
    public MutableLiveData<Resource<PrepareLiveEntity>> getRoomLiveData() {
        return dataSource.prepareLiveData;
    }
}
