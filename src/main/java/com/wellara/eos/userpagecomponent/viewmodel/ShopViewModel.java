/*
 * Forwards the shop page's three loads to one ShopDataSource: the whole shop, only the owner
 * header, or the goods after lastId. The data source is reachable both as a public field and
 * through getDataSource.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.datasource.ShopDataSource;

/**
 * 店铺页
 */
public class ShopViewModel extends BaseViewModel {
    public final ShopDataSource dataSource = new ShopDataSource();

    public ShopDataSource getDataSource() {
        return dataSource;
    }

    public void fetchShop(String uid) {
        dataSource.fetchShop(uid);
    }

    /**
     * Reloads only the owner header, after a follow change.
     */
    public void fetchShopInfo(String uid) {
        dataSource.fetchShopOwner(uid);
    }

    public void fetchShopGoods(String uid, String lastId) {
        dataSource.fetchShopGoods(uid, lastId);
    }
}
