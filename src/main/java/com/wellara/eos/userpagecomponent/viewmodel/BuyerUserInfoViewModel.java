/*
 * Passes the info request for a user id straight to a datasource created with the view model. The
 * Observable is returned untouched, so threading and subscription stay with the caller.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.datasource.BuyerUserInfoDatasource;
import com.wellara.eos.userpagecomponent.entity.MineCenterInfo;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;

public class BuyerUserInfoViewModel extends BaseViewModel {
    public BuyerUserInfoDatasource datasource = new BuyerUserInfoDatasource();

    public Observable<RspNvwaDefault<MineCenterInfo>> fetchMineCenterInfo(long uid) {
        return datasource.fetchMineCenterInfo(uid);
    }
}
