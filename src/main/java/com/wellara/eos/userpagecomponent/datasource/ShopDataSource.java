/*
 * Sends the shop page's requests and keeps one LiveData per kind of result for the activity to
 * observe. Every public method subscribes at once, and the action passed to doOnNext gets this
 * data source and its getters. Owner and goods requests are built by two private helpers, so
 * fetchShop can run both together while fetchShopOwner and fetchShopGoods run them alone. Follow
 * and unfollow differ in url key and in the action that handles their reply.
 */
package com.wellara.eos.userpagecomponent.datasource;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.wellara.eos.userpagecomponent.entity.ShopEntity;
import com.wellara.eos.userpagecomponent.entity.ShopGoodsEntity;
import com.wellara.eos.userpagecomponent.entity.ShopOwnerEntity;

import app.api.RequestHelper;
import app.api.Resource;
import rx.Observable;
import userpage.shop.callback.ShopBaseModelAction;
import userpage.shop.callback.ShopEntityAction;
import userpage.shop.callback.ShopEntityCombiner;
import userpage.shop.callback.ShopGoodsAction;
import userpage.shop.callback.ShopOwnerAction;
import userpage.shop.callback.ShopSuccessAction;
import userpage.shop.callback.ShopUpdateAction;

/**
 * Requests of the shop page: the owner with the first goods page, further goods pages, follow and
 * unfollow of the owner, and removing goods from the own shop. Each result goes to its LiveData.
 */
public class ShopDataSource {

    /**
     * Each result has its own LiveData; the owner, goods, combined and delete results are wrapped
     * in Resource.
     */
    private final MutableLiveData<Resource<ShopEntity>> shopEntityResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<ShopGoodsEntity>> shopGoodsResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<ShopOwnerEntity>> shopOwnerResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<BaseModel>> shopUpdateResult = new MutableLiveData<>();
    /**
     * These two hold bare values, not wrapped in Resource.
     */
    private final MutableLiveData<BaseModel> shopBaseModel = new MutableLiveData<>();
    private final MutableLiveData<Boolean> shopSuccessResult = new MutableLiveData<>();

    public MutableLiveData<Resource<ShopEntity>> shopEntityResult() {
        return shopEntityResult;
    }

    public MutableLiveData<Resource<ShopGoodsEntity>> shopGoodsResult() {
        return shopGoodsResult;
    }

    public MutableLiveData<Resource<ShopOwnerEntity>> shopOwnerResult() {
        return shopOwnerResult;
    }

    public MutableLiveData<Resource<BaseModel>> shopUpdateResult() {
        return shopUpdateResult;
    }

    public MutableLiveData<BaseModel> shopBaseModel() {
        return shopBaseModel;
    }

    public MutableLiveData<Boolean> shopSuccessResult() {
        return shopSuccessResult;
    }

    /**
     * The owner and the first goods page, combined into one ShopEntity.
     */
    public void fetchShop(String uid) {
        // zip waits for both replies and emits one combined ShopEntity. If either request fails,
        // zip fails and doOnNext never runs. The empty cursor requests the first goods page.
        Observable.zip(requestOwner(uid), requestGoods(uid, ""), ShopEntityCombiner.INSTANCE)
                .doOnNext(new ShopEntityAction(this))
                .subscribe(new DefaultSubscriber<ShopEntity>("fetchShop"));
    }

    /**
     * Reloads the owner alone, without goods.
     */
    public void fetchShopOwner(String uid) {
        requestOwner(uid)
                .doOnNext(new ShopOwnerAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<ShopOwnerEntity>>("fetchShopOwner"));
    }

    public void fetchShopGoods(String uid, String lastId) {
        // lastId is the cursor taken from the previous page's last_id.
        requestGoods(uid, lastId)
                .doOnNext(new ShopGoodsAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<ShopGoodsEntity>>("fetchShopGoods"));
    }

    public void follow(String uid) {
        FollowParam param = new FollowParam();
        param.id = uid;
        // Follow and unfollow both send the id by POST, but to different url keys, and their
        // replies go through different actions.
        RequestHelper.post(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new ShopBaseModelAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<BaseModel>>("follow"));
    }

    public void unfollow(String uid) {
        UnfollowParam param = new UnfollowParam();
        param.id = uid;
        RequestHelper.post(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new ShopSuccessAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<BaseModel>>("unfollow"));
    }

    /**
     * Takes the goods out of the own shop (op 1 of the goods operation, the reverse of an import).
     */
    public void deleteGoods(long uid, String goodsId) {
        GoodsOpParam param = new GoodsOpParam();
        param.uid = uid;
        param.goods_id = goodsId;
        param.op = "1";
        // Sent as a GET, unlike follow and unfollow, with the owner uid as a number.
        RequestHelper.get(param, new RspNvwaDefault<>(BaseModel.class), (byte) 0)
                .doOnNext(new ShopUpdateAction(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<BaseModel>>("deleteGoods"));
    }

    private Observable<RspNvwaDefault<ShopOwnerEntity>> requestOwner(String uid) {
        OwnerParam param = new OwnerParam();
        param.id = uid;
        // Returned without subscribing, so each caller decides how it is combined and handled.
        return RequestHelper.get(param, new RspNvwaDefault<>(ShopOwnerEntity.class), (byte) 0);
    }

    private Observable<RspNvwaDefault<ShopGoodsEntity>> requestGoods(String uid, String lastId) {
        GoodsParam param = new GoodsParam();
        param.uid = uid;
        param.last_id = lastId;
        return RequestHelper.get(param, new RspNvwaDefault<>(ShopGoodsEntity.class), (byte) 0);
    }

    /**
     * The owner is requested by id under the EOS_USER_PROFILE_REALATIONS url key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_USER_PROFILE_REALATIONS")
    class OwnerParam extends NvwaParamEntity {
        public String id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_OWNER_GOODS_LIST")
    class GoodsParam extends NvwaParamEntity {
        public String uid;
        public String last_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "USER_RELATIONSHIP_FOLLOW")
    class FollowParam extends NvwaParamEntity {
        public String id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "USER_RELATIONSHIP_UNFOLLOW")
    class UnfollowParam extends NvwaParamEntity {
        public String id;
    }

    /**
     * uid is a long here, while the other params take the uid as a String, matching the signature
     * of deleteGoods.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHOP_MANU_GOODS_OP")
    class GoodsOpParam extends NvwaParamEntity {
        public long uid;
        public String goods_id;
        public String op;
    }
}
