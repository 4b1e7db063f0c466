/*
 * Holds the state behind the mall main page and publishes results through two LiveData fields: one
 * for page content, one for goods import outcomes. refresh clears both paging cursors, then merges
 * a banner request with a local first-page source. loadMore continues only while hasMore reports
 * remaining data. The cursors goodsListResponse and otherList supply the last_id values for the
 * next feature and other-goods requests. The static helpers expose these fields and loaders to the
 * callback classes that are given this model.
 */
package com.wellara.eos.mallComponent;

import android.arch.lifecycle.MutableLiveData;

import app.api.RequestHelper;

import app.mall.data.BannerMapper;
import app.mall.data.FirstPageOnSubscribe;
import app.mall.data.GoodsListMapper;
import app.mall.data.ImportGoodsResultAction;
import app.mall.data.LoadMorePageOnSubscribe;
import app.mall.data.MallMainMergeSubscriber;
import app.mall.data.MallMainSubscriber;
import app.mall.data.OtherListMapper;

import com.obronix.common.network.annotation.RequestConfig;

import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.mallComponent.bean.BannerBean;
import com.wellara.eos.mallComponent.bean.GoodsListResponse;
import com.wellara.eos.mallComponent.bean.ImportGoodsResult;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.wellara.eos.mallComponent.bean.OtherListBean;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;

public class MallMainModel extends BaseViewModel {

    public MutableLiveData<MallMainBean> mainBeanData = new MutableLiveData<>();
    public MutableLiveData<ImportGoodsResult> importResultData = new MutableLiveData<>();

    /**
     * A null value means no feature page is loaded yet; loadFeatureGoods then sends last_id 0.
     */
    public GoodsListResponse goodsListResponse;
    public OtherListBean otherList;

    // 供回调类访问的辅助方法
    public static GoodsListResponse getGoodsListResponse(MallMainModel model) {
        return model.goodsListResponse;
    }

    /**
     * Returns the value it stores, so a caller can assign and use it in one expression.
     */
    public static GoodsListResponse setGoodsListResponse(MallMainModel model, GoodsListResponse goodsListResponse) {
        model.goodsListResponse = goodsListResponse;
        return goodsListResponse;
    }

    public static OtherListBean setOtherList(MallMainModel model, OtherListBean otherList) {
        model.otherList = otherList;
        return otherList;
    }

    public static Observable fetchOtherGoods(MallMainModel model) {
        return model.loadOtherGoods();
    }

    public static Observable fetchFeatureGoods(MallMainModel model) {
        return model.loadFeatureGoods();
    }

    public static MutableLiveData getMainBeanData(MallMainModel model) {
        return model.mainBeanData;
    }

    public static MutableLiveData getImportResultData(MallMainModel model) {
        return model.importResultData;
    }

    /**
     * Any nonzero remainder counts, so negative odd values such as -3 (remainder -1) also return
     * true.
     */
    public static boolean isOdd(int value) {
        return value % 2 != 0;
    }

    public MutableLiveData<MallMainBean> getMainBean() {
        return mainBeanData;
    }

    public MutableLiveData<ImportGoodsResult> getImportResult() {
        return importResultData;
    }

    /**
     * 加载下一页数据
     */
    public void loadMore() {
        if (!hasMore()) {
            //无更多数据
            return;
        }
        // Paging runs through a LoadMorePageOnSubscribe source built on this model, and its output
        // goes to MallMainSubscriber.
        loadEmpty()
                .subscribe(new MallMainSubscriber(this));
    }

    /**
     * 刷新
     */
    public void refresh(boolean isPullDownRefresh) {
        // Clearing both cursors makes the next feature and other-goods requests start from last_id
        // 0, and makes hasMore report true.
        goodsListResponse = null;
        otherList = null;
        // A fresh bean records whether the refresh came from a pull-down, and is passed to the
        // merge subscriber along with the combined stream.
        MallMainBean mallMainBean = new MallMainBean();
        mallMainBean.setRefresh(isPullDownRefresh);

        // mergeWith emits items from the banner request and the local source as each arrives,
        // without waiting for either one to finish first.
        loadBanners().mergeWith(loadLocal()).subscribe(new MallMainMergeSubscriber(this,mallMainBean));
    }

    /**
     * 刷新banner 预加载和banner 加载
     */
    private Observable<MallMainBean> loadBanners() {
        BannerParam param = new BannerParam();
        param.platform = 3;
        return RequestHelper.get(param, new RspNvwaDefault(BannerBean.class), (byte) 0)
                .flatMap(new BannerMapper(this));
    }

    /**
     * 刷新  本地预加载
     */
    private Observable<MallMainBean> loadLocal() {
        return Observable.create(new FirstPageOnSubscribe(this));
    }

    /**
     * 刷新 精选商品
     */
    private Observable<MallMainBean> loadFeatureGoods() {
        FeatureParam param = new FeatureParam();
        // With no previous response, 0 is sent to request the first page; otherwise the stored
        // last_id continues from where the last page stopped.
        param.last_id = goodsListResponse == null ? 0 : goodsListResponse.getLast_id();
        return RequestHelper.get(param, new RspNvwaDefault(GoodsListResponse.class), (byte) 0)
                .flatMap(new GoodsListMapper(this));
    }

    /**
     * 加载更多 精品好物
     */
    private Observable<MallMainBean> loadOtherGoods() {
        MallGoodsParam param = new MallGoodsParam();
        // Same cursor rule as the feature list, applied to the other-goods response.
        param.last_id = otherList == null ? 0 : otherList.getLast_id();
        return RequestHelper.get(param, new RspNvwaDefault(OtherListBean.class), (byte) 0)
                .flatMap(new OtherListMapper(this));
    }

    private Observable<MallMainBean> loadEmpty() {
        return Observable.create(new LoadMorePageOnSubscribe(this));
    }

    private boolean hasMore() {
        // False only when both lists are loaded and both report no more. For example,
        // otherList.has_more false with goodsListResponse.has_more true still gives true, so
        // loading falls through to the feature list.
        if (otherList == null || otherList.isHasMore()){
            return true;
        }

        return goodsListResponse == null || goodsListResponse.isHas_more();
    }

    public void importGoods(long uid, ImportGoodsResult result) {
        ImportGoodsParam param = new ImportGoodsParam();
        param.uid = uid;
        param.goods_id = result.goodsId;
        param.op = result.op;

        // The same response holder goes to the request and to ImportGoodsResultAction, which
        // receives it together with result for each emitted item; DefaultSubscriber ends the
        // chain.
        RspNvwaDefault rnd = new RspNvwaDefault<>(BaseModel.class);
        RequestHelper.get(param, rnd, (byte) 0)
                .doOnNext(new ImportGoodsResultAction(this,rnd, result))
                .subscribe(new DefaultSubscriber("importGoods"));
    }

    /**
     * Each parameter class names its endpoint by a urlKey that NvwaURLBuilder resolves.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_MALL_BANERR")
    class BannerParam extends NvwaParamEntity {
        public int platform;

        public BannerParam() {
        }
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_MALL_LIST")
    class FeatureParam extends NvwaParamEntity {
        public int last_id;

        public FeatureParam() {
        }
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_MALL_OTHER_LIST")
    class MallGoodsParam extends NvwaParamEntity {
        public int last_id;

        public MallGoodsParam() {
        }
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_MANU_GOODS_OP")
    class ImportGoodsParam extends NvwaParamEntity {
        public long uid;
        public String goods_id;
        public String op;

        public ImportGoodsParam() {
        }
    }

}
