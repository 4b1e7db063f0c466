/*
 * Backs the anchor's room goods screen with one AnchorGoodsListDataSource. Its public LiveData
 * fields are that source's own objects under screen names, and each action method forwards
 * straight to the matching source request. The two import tabs are Transformations.map views of
 * firstTab and secondTab that drop the Resource wrapper and pass on only its data.
 */
package com.wellara.eos.anchor.goods;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.obronix.common.login.entities.BaseModel;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import java.util.List;

import app.api.Resource;

/**
 * 直播间商品：已导入列表（置顶、橱窗）和可导入的店铺/商城商品
 */
public class AnchorRoomGoodsListViewModel extends BaseViewModel {

    public AnchorGoodsListDataSource dataSource = new AnchorGoodsListDataSource();

    /**
     * Field initialisers run in declaration order after dataSource, so these four fields point at
     * the same LiveData objects as that source. Assigning a new dataSource later would leave them
     * pointing at the old one.
     */
    public MutableLiveData<Resource<AnchorGoodsModel>> goodsListLiveData = dataSource.firstPage;
    public MutableLiveData<Resource<AnchorGoodsItem>> showcaseChangeLiveData = dataSource.selectResult;
    public MutableLiveData<Resource<BaseModel>> errorLiveData = dataSource.loadMoreResult;
    public MutableLiveData<Resource<BaseModel>> importResult = dataSource.importResult;

    /**
     * The mapping runs only while the returned LiveData has an active observer. A null Resource
     * maps to null, and so does a Resource whose data is null, so observers of both tab views must
     * handle null.
     */
    private final LiveData<AnchorGoodsModel> anchorGoodsData = Transformations.map(dataSource.firstTab, resource -> resource == null ? null : resource.data);
    private final LiveData<AnchorGoodsModel> mallGoodsData = Transformations.map(dataSource.secondTab, resource -> resource == null ? null : resource.data);

    public void loadGoods(int page, int pagesize, int list_type, String live_id, String anchor_uid) {
        dataSource.loadGoods(page, pagesize, list_type, live_id, anchor_uid);
    }

    /**
     * Loads importable shop or mall goods, not the room list. The argument order differs from
     * loadGoods: anchor_uid comes before last_id, and live_id comes last.
     */
    public void loadGoodsList(int page, int pagesize, int list_type, String anchor_uid, String last_id, String live_id) {
        dataSource.loadImportGoods(page, pagesize, list_type, anchor_uid, last_id, live_id);
    }

    /** 店铺商品 */
    public LiveData<AnchorGoodsModel> getAnchorGoodsData() {
        return anchorGoodsData;
    }

    /** 商城商品 */
    public LiveData<AnchorGoodsModel> getMallGoodsData() {
        return mallGoodsData;
    }

    public void importGoods(String live_id, String room_id, int op_type, List<Integer> goodsIds) {
        dataSource.importGoods(live_id, room_id, op_type, goodsIds);
    }

    public void upTopGoods(String live_id, int op_type, int goods_id) {
        dataSource.upTopGoods(live_id, op_type, goods_id);
    }

    public void addShowcaseGoods(String room_id, String live_id, int op_type, AnchorGoodsItem item) {
        dataSource.addShowcaseGoods(room_id, live_id, op_type, item);
    }
}
