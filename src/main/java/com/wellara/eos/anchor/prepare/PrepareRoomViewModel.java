/*
 * Thin view-model that builds a PrepareRoomModel and forwards the prepare and cover calls to it.
 * Its two LiveData fields are taken from the model's getters once, in the constructor, so views
 * should observe them after construction.
 */
package com.wellara.eos.anchor.prepare;

import android.arch.lifecycle.MutableLiveData;

import app.anchor.prepare.PrepareRoomModel;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import java.util.List;

public class PrepareRoomViewModel extends BaseViewModel {

    public PrepareRoomModel dataSource;
    public MutableLiveData prepareData;
    public MutableLiveData errorData;

    public PrepareRoomViewModel() {
        dataSource = new PrepareRoomModel();
        prepareData = dataSource.getCoverLiveData();
        errorData = dataSource.getRoomLiveData();
    }


    public void prepareRoom(long userId, List<Integer> ids) {
        dataSource.prepareRoom(userId, ids);
    }


    public void fetchPrepareInfo(String url) {
        dataSource.uploadCover(url);
    }
}
