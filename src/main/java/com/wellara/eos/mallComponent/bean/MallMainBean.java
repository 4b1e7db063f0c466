/*
 * Bundles one update of the mall main page: banner data, the feature and other-goods page
 * responses, the recycler item list, and whether a pull-down triggered it. MallMainModel creates
 * one per refresh and sets isRefresh before subscribing.
 */
package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class MallMainBean extends BaseModel {
    public BannerBean bannerBean;
    /**
     * 精选列表数据
     */
    public GoodsListResponse goodsListResponse;
    /**
     * 精品好物 数据
     */
    public OtherListBean otherList;

    /**
     * Not initialised, so this stays null until setModels is called.
     */
    public List<BaseRecyclerModel> models;

    public boolean isRefresh;

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public BannerBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(BannerBean bannerBean) {
        this.bannerBean = bannerBean;
    }

    public GoodsListResponse getGoodsListResponse() {
        return goodsListResponse;
    }

    public void setGoodsListResponse(GoodsListResponse goodsListResponse) {
        this.goodsListResponse = goodsListResponse;
    }

    public OtherListBean getOtherList() {
        return otherList;
    }

    public void setOtherList(OtherListBean otherList) {
        this.otherList = otherList;
    }

    public List<BaseRecyclerModel> getModels() {
        return models;
    }

    public void setModels(List<BaseRecyclerModel> models) {
        this.models = models;
    }
}
