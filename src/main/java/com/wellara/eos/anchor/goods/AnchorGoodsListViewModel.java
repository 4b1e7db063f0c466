/*
 * Loads the room's imported goods through its own AnchorGoodsListDataSource. getGoodsListData
 * returns that source's firstPage LiveData, the field meant for the results of loadGoodsList.
 */
package com.wellara.eos.anchor.goods;

import android.arch.lifecycle.MutableLiveData;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import app.api.Resource;

/**
 * 主播的商品列表
 */
public class AnchorGoodsListViewModel extends BaseViewModel {

    public AnchorGoodsListDataSource dataSource = new AnchorGoodsListDataSource();

    public MutableLiveData<Resource<AnchorGoodsModel>> getGoodsListData() {
        return dataSource.firstPage;
    }

    public void loadGoodsList(int page, int pagesize, int list_type, String live_id, String anchor_uid) {
        dataSource.loadGoods(page, pagesize, list_type, live_id, anchor_uid);
    }
}
