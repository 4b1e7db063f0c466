/*
 * Sends a room's live-commerce goods requests and holds the LiveData fields meant for their
 * results. Each public method fills one parameter class, whose RequestConfig.Url annotation gives
 * the url key for NvwaURLBuilder. It sends that class through RequestHelper.request with a
 * RspNvwaDefault for the expected model, and passes each response to an observer built with this
 * data source. DefaultSubscriber then subscribes under a tag naming the call. Nothing is sent
 * until subscribe, and no method waits for or returns its response.
 */
package com.wellara.eos.anchor.goods;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;

import java.util.List;

import anchor.room.goods.AnchorGoodsFirstPageObserver;
import anchor.room.goods.AnchorGoodsImportObserver;
import anchor.room.goods.AnchorGoodsLoadMoreObserver;
import anchor.room.goods.AnchorGoodsSelectObserver;
import anchor.room.goods.AnchorGoodsTabObserver;
import app.api.RequestHelper;
import app.api.Resource;

/**
 * 直播带货商品的请求：直播间商品列表、可导入的店铺/商城商品、导入、置顶和橱窗展示
 */
public class AnchorGoodsListDataSource {

    /** 直播间已导入商品的一页 */
    public MutableLiveData<Resource<AnchorGoodsModel>> firstPage = new MutableLiveData<>();
    /** 可导入的店铺商品 */
    public MutableLiveData<Resource<AnchorGoodsModel>> firstTab = new MutableLiveData<>();
    /** 可导入的商城商品 */
    public MutableLiveData<Resource<AnchorGoodsModel>> secondTab = new MutableLiveData<>();
    /**
     * No method of this class sets a value on these three fields itself. importGoods, upTopGoods
     * and addShowcaseGoods only hand their responses to observers that receive this data source.
     */
    public MutableLiveData<Resource<BaseModel>> importResult = new MutableLiveData<>();
    public MutableLiveData<Resource<BaseModel>> loadMoreResult = new MutableLiveData<>();
    public MutableLiveData<Resource<AnchorGoodsItem>> selectResult = new MutableLiveData<>();

    /**
     * 直播间的带货商品列表
     */
    public void loadGoods(int page, int pagesize, int list_type, String live_id, String anchor_uid) {
        GoodsListParam param = new GoodsListParam();
        param.page = page;
        param.pagesize = pagesize;
        param.list_type = list_type;
        param.live_id = live_id;
        param.anchor_uid = anchor_uid;
        // Every request here passes (byte) 0 as the third argument. The page of room goods goes to
        // AnchorGoodsFirstPageObserver.
        RequestHelper.request(param, new RspNvwaDefault<>(AnchorGoodsModel.class), (byte) 0)
                .doOnNext(new AnchorGoodsFirstPageObserver(this)).subscribe(new DefaultSubscriber<>("getAnchorGoodsList"));
    }

    /**
     * 可导入的商品，list_type 1 店铺商品，2 商城商品
     */
    public void loadImportGoods(int page, int pagesize, int list_type, String anchor_uid, String last_id, String live_id) {
        ImportGoodsListParam param = new ImportGoodsListParam();
        param.page = page;
        param.pagesize = pagesize;
        param.list_type = list_type;
        param.anchor_uid = anchor_uid;
        param.last_id = last_id;
        param.live_id = live_id;
        // list_type picks the observer's tab index: 1 (shop goods) gives 0, and any other value,
        // such as 2 (mall goods), gives 1. An unexpected list_type therefore lands on the second
        // tab.
        RequestHelper.request(param, new RspNvwaDefault<>(AnchorGoodsModel.class), (byte) 0)
                .doOnNext(new AnchorGoodsTabObserver(this, list_type == 1 ? 0 : 1)).subscribe(new DefaultSubscriber<>("getImportGoodsList"));
    }

    /**
     * 把选中的商品导入直播间
     */
    public void importGoods(String live_id, String room_id, int op_type, List<Integer> goodsIds) {
        ImportGoodsParam param = new ImportGoodsParam();
        param.live_id = live_id;
        param.room_id = room_id;
        param.op_type = op_type;
        // The server receives all ids as one comma-separated string, built by joinIds.
        param.goods_id = joinIds(goodsIds);
        RequestHelper.request(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new AnchorGoodsImportObserver(this)).subscribe(new DefaultSubscriber<>("importGoods"));
    }

    /**
     * 商品置顶
     */
    public void upTopGoods(String live_id, int op_type, int goods_id) {
        TopGoodsParam param = new TopGoodsParam();
        param.live_id = live_id;
        param.op_type = op_type;
        param.goods_id = goods_id;
        // The pin response is handed to AnchorGoodsLoadMoreObserver.
        RequestHelper.request(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new AnchorGoodsLoadMoreObserver(this)).subscribe(new DefaultSubscriber<>("upTopGoods"));
    }

    /**
     * 设为橱窗展示商品
     */
    public void addShowcaseGoods(String room_id, String live_id, int op_type, AnchorGoodsItem item) {
        ShowcaseParam param = new ShowcaseParam();
        param.room_id = room_id;
        param.live_id = live_id;
        param.op_type = op_type;
        // Only the item's goodsId is sent, and a null item throws here before any request. The
        // whole item also goes to AnchorGoodsSelectObserver along with this data source.
        param.goods_id = item.goodsId;
        RequestHelper.request(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new AnchorGoodsSelectObserver(this, item)).subscribe(new DefaultSubscriber<>("goodsAddShowcase"));
    }

    /**
     * Writes a comma before every id except the first, so there is no trailing comma and no
     * spaces. For example, [3, 7, 12] gives "3,7,12", one id gives "7", and an empty list gives an
     * empty string. A null list throws NullPointerException, and a null element is written as
     * "null".
     */
    private static String joinIds(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /**
     * Request for the room's imported goods. page and pagesize pick the page, and list_type,
     * live_id and anchor_uid are passed on as loadGoods received them.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_GOODS_LIST")
    static class GoodsListParam extends NvwaParamEntity {
        public int page;
        public int pagesize;
        public int list_type;
        public String live_id;
        public String anchor_uid;
    }

    /**
     * Request for importable goods. Unlike GoodsListParam, it also carries last_id, which has the
     * same name as AnchorGoodsModel.last_id.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_IMPORTS_GOODS_LIST")
    static class ImportGoodsListParam extends NvwaParamEntity {
        public int page;
        public int pagesize;
        public int list_type;
        public String anchor_uid;
        public String last_id;
        public String live_id;
    }

    /**
     * goods_id is a String here, holding the joined id list, while TopGoodsParam and ShowcaseParam
     * each send a single int id.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_SET_OWEN_GOODS")
    static class ImportGoodsParam extends NvwaParamEntity {
        public String live_id;
        public String room_id;
        public int op_type;
        public String goods_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_TOP_GOODS_OP")
    static class TopGoodsParam extends NvwaParamEntity {
        public String live_id;
        public int op_type;
        public int goods_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_DISPLAY_GOODS_OP")
    static class ShowcaseParam extends NvwaParamEntity {
        public String room_id;
        public String live_id;
        public int op_type;
        public int goods_id;
    }
}
