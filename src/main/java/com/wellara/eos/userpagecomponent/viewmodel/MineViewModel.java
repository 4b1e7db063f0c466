/*
 * Loads the Mine page's user-centre info from BuyerUserInfoDatasource. A result goes to
 * MineInfoSubscriber and an error to MineErrorSubscriber, and both are given this view model.
 * mineInfo is the public LiveData exposed for that info.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.datasource.BuyerUserInfoDatasource;
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo;

import app.profile.callback.MineErrorSubscriber;
import app.profile.callback.MineInfoSubscriber;

/**
 * 我的页面：用户中心信息
 */
public class MineViewModel extends BaseViewModel {
    public final String TAG = "MineViewModel";
    public MutableLiveData<MineCenterInfo> mineInfo = new MutableLiveData<>();
    private final BuyerUserInfoDatasource datasource = new BuyerUserInfoDatasource();

    /**
     * type 1 loads the anchor view of the centre, 2 the store view.
     */
    public void loadMineCenterInfo(long uid, int type) {
        // Each call starts a new subscription; uid and type are passed to the data source
        // unchanged.
        datasource.fetchMineCenterInfo(uid, type)
                .subscribe(new MineInfoSubscriber<>(this), new MineErrorSubscriber<>(this));
    }
}
