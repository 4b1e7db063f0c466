/*
 * Sends the two requests that come before a live room opens: a cover upload and a room prepare
 * call. Each result goes to an observer object that is given this instance, so callers receive
 * results through the public LiveData fields rather than as return values. Both methods return at
 * once and wait for nothing.
 */
package com.wellara.eos.anchor.prepare;

import android.arch.lifecycle.MutableLiveData;

import app.anchor.prepare.CoverUploadObserver2;
import app.anchor.prepare.RoomInfoObserver;
import app.api.Resource;
import app.upload.UploadRequest;
import app.upload.UploadUrlParser;
import service.registry.ServiceRegistry;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.obronix.common.livesdkcomponent.entity.PrepareLiveEntity;
import com.obronix.common.livesdkcomponent.live.StreamLiveDefaultNetworkImpl;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class PrepareRoomDataSource {

    public MutableLiveData<Resource<PrepareLiveEntity>> prepareLiveData;
    public MutableLiveData errorData;

    public PrepareRoomDataSource() {
        errorData = new MutableLiveData<>();
        prepareLiveData = new MutableLiveData<>();
    }

    public void fetchPrepareInfo(String mis_uid) {
        // Results are observed on the Android main thread, so CoverUploadObserver2 runs its
        // callbacks on the UI thread.
        UploadUrlParser.getInstance().upload(new UploadRequest(mis_uid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverUploadObserver2(this));

    }


    public void prepareRoom(long roomId, List<Integer> ids) {
        StreamLiveDefaultNetworkImpl.PrepareReqParam param = new StreamLiveDefaultNetworkImpl.PrepareReqParam<>("normal", "test", roomId);
        PrepareReqExt ext = new PrepareReqExt();
        // The goods ids travel in the extra object as good_ids; the list reference is passed on as
        // given, including null.
        ext.good_ids = ids;
        param.extra = ext;
        ServiceRegistry.getInstance().getLiveSdkService().prepareLiveRoom(null, param, PrepareLiveEntity.class, new RoomInfoObserver(this));
    }


    class PrepareReqExt implements ProguardKeep {
        public List<Integer> good_ids;
    }
}
