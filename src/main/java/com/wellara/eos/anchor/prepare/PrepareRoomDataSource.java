package com.wellara.eos.anchor.prepare;

import a.a.b.MutableLiveData;

import app.anchor.prepare.CoverUploadObserver2;
import app.anchor.prepare.RoomInfoObserver;
import app.api.Resource;
import com.app.live.base.upload.PrepareInfoRequest;
import com.app.live.base.upload.UploadUrlParser;
import app.connection2.ServiceLocator;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;

import java.util.List;

import o.a.b.AndroidSchedulers;

/**
 * Holds the prepare-screen LiveData. Results of fetchPrepareInfo are handed to
 * CoverUploadObserver2 and results of prepareRoom to RoomInfoObserver, each given this instance.
 */
public class PrepareRoomDataSource {

    public MutableLiveData<Resource<PrepareLiveEntity>> prepareLiveData;
    public MutableLiveData errorData;

    public PrepareRoomDataSource() {
        errorData = new MutableLiveData<>();
        prepareLiveData = new MutableLiveData<>();
    }

    public void fetchPrepareInfo(String mis_uid) {
        // Results are delivered on the Android main thread before CoverUploadObserver2 receives
        // them.
        UploadUrlParser.getInstance().fetch(new PrepareInfoRequest(mis_uid))
                .a(AndroidSchedulers.mainThread())
                .a(new CoverUploadObserver2(this));

    }


    public void prepareRoom(long roomId, List<Integer> ids) {
        StreamLiveDefaultNetworkImpl.PrepareReqParam param = new StreamLiveDefaultNetworkImpl.PrepareReqParam<>("normal", "test", roomId);
        PrepareReqExt ext = new PrepareReqExt();
        // The caller's list is attached as is, not copied. A null ids leaves good_ids null.
        ext.good_ids = ids;
        param.extra = ext;
        // No container view is passed here, unlike AnchorRoomDataSource.prepareLiveRoom2.
        ServiceLocator.getInstance().getLiveSdkService().prepareLiveRoom(null, param, PrepareLiveEntity.class, new RoomInfoObserver(this));
    }


    /**
     * Carries the goods id list as the prepare request's extra.
     */
    class PrepareReqExt implements ProguardKeep {
        public List<Integer> good_ids;
    }
}
