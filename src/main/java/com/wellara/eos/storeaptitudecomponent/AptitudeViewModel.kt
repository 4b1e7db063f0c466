/*
 * Builds the requests for a store-qualification flow and hands their results to callback objects.
 * Each public request method builds a parameter object, sends it through RequestHelper as a GET or
 * POST, and attaches a callback constructed with this view model via doOnNext. It then subscribes
 * with a DefaultSubscriber tagged by name. Nothing is returned to the caller, and the LiveData
 * holders are not written anywhere in this class. The inner parameter classes name their endpoint
 * through the RequestConfig.Url key, and their fields form the request parameters.
 */
package com.wellara.eos.storeaptitudecomponent

import android.arch.lifecycle.MutableLiveData
import app.api.RequestHelper
import app.api.Resource
import app.upload.UploadRequest
import app.upload.UploadUrlParser
import app.store.AptitudeErrorCallback
import app.store.AptitudeRepository
import app.store.AptitudeResultCallback
import app.store.CertResultCallback
import app.store.ChinaModelCallback
import app.store.ChinaModelSource
import app.store.GoodsCatCallback
import app.store.SellerStatusCallback
import app.store.UploadCallback
import app.store.WxPayCallback
import com.obronix.common.network.annotation.RequestConfig
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel
import com.wellara.eos.basecomponent.pay.PayTokenModel
import com.wellara.eos.basecomponent.pay.PayURLBuilder
import com.wellara.eos.basecomponent.pay.WxPayModel
import com.wellara.eos.storeaptitudecomponent.entity.CertResultEntity
import com.wellara.eos.storeaptitudecomponent.entity.GoodsCatEntity
import com.wellara.eos.storeaptitudecomponent.entity.SellerStatusEntity
import com.wellara.eos.storeaptitudecomponent.widget.citypicker.ChinaModel
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.obronix.common.login.entities.BaseModel
import com.obronix.common.network.api.NvwaParamEntity
import com.obronix.common.network.api.NvwaURLBuilder
import com.obronix.common.network.api.RspNvwaDefault
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.regex.Pattern

class AptitudeViewModel : BaseViewModel() {
    private val repository = AptitudeRepository()
    /**
     * Public, reassignable holders that no method here writes to; the callbacks below are what
     * receive a reference to this view model.
     */
    var goodsLiveData: MutableLiveData<GoodsCatEntity> = MutableLiveData()
    var cityLiveData: MutableLiveData<ChinaModel> = MutableLiveData()
    var shopNameLiveData: MutableLiveData<String> = MutableLiveData()

    var idBackLiveData: MutableLiveData<String> = MutableLiveData()

    var addStoreLiveData: MutableLiveData<BaseModel> = MutableLiveData()
    var certLiveData: MutableLiveData<CertResultEntity> = MutableLiveData()

    var statusLiveData: MutableLiveData<SellerStatusEntity> = MutableLiveData()

    var idFrontLiveData : MutableLiveData<String> = MutableLiveData()
    /**
     * Unlike the other holders, the payment result is wrapped in Resource rather than held as the
     * bare model.
     */
    var wxPayLiveData : MutableLiveData<Resource<WxPayModel>> = MutableLiveData()

    private fun getCertResultInternal(): Observable<RspNvwaDefault<CertResultEntity>> {
        var spec = RspNvwaDefault<CertResultEntity>(CertResultEntity::class.java)
        // last argument is the cache type: 0 = no cache
        return RequestHelper.get(CertResultParam(), spec, 0.toByte())
    }

    private fun getGoodsCatInternal(): Observable<RspNvwaDefault<GoodsCatEntity>> {
        var spec = RspNvwaDefault<GoodsCatEntity>(GoodsCatEntity::class.java)
        // cache type 1 = always cached
        return RequestHelper.get(GoodsCategaryEntity(), spec, 1.toByte())
    }

    /**
     * The upload result is zipped with Observable.just(pageType), so UploadCallback gets the
     * uploaded value and the page type together and produces the String the subscriber receives.
     * Because just emits once, zip yields at most one pair. Delivery is switched to the main
     * thread.
     */
    fun uploadImage(imagePath: String, pageType: Int) {
        UploadUrlParser.getInstance().upload(UploadRequest(imagePath)).zipWith(Observable.just(pageType), UploadCallback(this)).observeOn(AndroidSchedulers.mainThread()).subscribe(DefaultSubscriber<String>("uploadImage"))
    }

    fun getGoodsCat() {
        // Nothing runs until subscribe is called. doOnNext lets GoodsCatCallback see each response
        // before the DefaultSubscriber does, and no scheduler is set here, so threading is
        // whatever RequestHelper's observable uses.
        getGoodsCatInternal().doOnNext(GoodsCatCallback(this)).subscribe(DefaultSubscriber<RspNvwaDefault<GoodsCatEntity>>("getGoodsCatInternal"))
    }

    fun getCityModel() {
        // Unlike the network calls, ChinaModelSource is built on the io scheduler and
        // ChinaModelCallback is itself the subscriber, receiving the model on the main thread.
        Observable.create(ChinaModelSource.instance).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ChinaModelCallback(this))
    }

    fun getCertResultEntity() {
        getCertResultInternal().doOnNext(CertResultCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<CertResultEntity>>("getCertResultInternal"))
    }

    private fun addStoreInternal(editStoreEntity: EditStoreEntity): Observable<RspNvwaDefault<BaseModel>> {
        var spec = RspNvwaDefault<BaseModel>(BaseModel::class.java)
        // The store form goes out as a POST body with cache type 0, matching the uncached
        // certificate request.
        return RequestHelper.post(editStoreEntity, spec, 0.toByte())
    }

    fun addStore(editStoreEntity: EditStoreEntity) {
        addStoreInternal(editStoreEntity).doOnNext(AptitudeResultCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<BaseModel>>("addStoreInternal"))
    }

    private fun getMerchantStatusInternal(sellerId: Long?): Observable<RspNvwaDefault<SellerStatusEntity>> {
        var spec = RspNvwaDefault<SellerStatusEntity>(SellerStatusEntity::class.java)
        var merchantStatusParam: MerchantStatusParam = MerchantStatusParam()
        // A null sellerId is copied as is, replacing the 0L default in MerchantStatusParam.
        merchantStatusParam.seller_id = sellerId
        return RequestHelper.get(merchantStatusParam, spec, 0.toByte())
    }

    fun getMerchantStatusResultEntity(sellerId: Long?) {
        getMerchantStatusInternal(sellerId).doOnNext(SellerStatusCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<SellerStatusEntity>>("getMerchantStatusResultEntity"))
    }


    private fun getShopNameInternal(userId:Long?,shopName: String?): Observable<RspNvwaDefault<BaseModel>> {
        var spec = RspNvwaDefault<BaseModel>(BaseModel::class.java)
        val shopNameParam = ShopNameParam()
        shopNameParam.userId = userId
        shopNameParam.shopName = shopName
        return RequestHelper.get(shopNameParam, spec, 0.toByte())
    }

    fun getShopNameResultEntity(userId:Long?,shopName: String?) {
        // AptitudeErrorCallback, not a result callback, handles the shop-name reply, whose payload
        // is only a BaseModel.
        getShopNameInternal(userId,shopName).doOnNext(AptitudeErrorCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<BaseModel>>("getMerchantStatusResultEntity"))
    }

    private fun getWxPayInternal(sellerId: Long?, payTokenModel: PayTokenModel): Observable<RspNvwaDefault<WxPayModel>> {
        var spec = RspNvwaDefault<WxPayModel>(WxPayModel::class.java)
        var wxPayParam: WxPayParam = WxPayParam()
        wxPayParam.seller_id = sellerId
        // Token, nonce and timestamp are copied from payTokenModel, while referer is left null and
        // manner keeps its weixin_app default.
        wxPayParam.token = payTokenModel.getToken()
        wxPayParam.nonce_str = payTokenModel.getNonce_str()
        wxPayParam.token_time_stamp = payTokenModel.getToken_time_stamp()
        return RequestHelper.post(wxPayParam, spec, 0.toByte())
    }

    fun getWxPayResultEntity(sellerId: Long?, payTokenModel: PayTokenModel) {
        getWxPayInternal(sellerId, payTokenModel).doOnNext(WxPayCallback(this))
                .subscribe(DefaultSubscriber<RspNvwaDefault<WxPayModel>>("getMerchantStatusResultEntity"))
    }

    /**
     * The pattern is anchored with ^ and $, so find() only succeeds when the whole string has 17
     * digits followed by a digit or an uppercase X. For example, "123456789012345678" matches,
     * while the same string ending in lowercase x, or any 17-character string, fails. The groups
     * are not range-checked, and the pattern is recompiled on every call.
     */
    fun isMatchID(id: String): Boolean {
        var regex = "^(\\d{6})(\\d{4})(\\d{2})(\\d{2})(\\d{3})([0-9]|X)$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(id)
        if (matcher.find()) {
            return true
        }
        return false
    }

    /**
     * Public inner class, so building one needs an AptitudeViewModel instance. Every field
     * defaults to null until the caller fills it before addStore.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_MERCHANT_PROFILE_ADD")
    inner class EditStoreEntity:NvwaParamEntity() {
        var shop_name: String? = null
        var area_id: Int? = null
        var address: String? = null
        var goods_category: String? = null
        var email: String? = null
        var telephone: String? = null
        var id_card: String? = null
        var username: String? = null
        var id_front: String? = null
        var id_back: String? = null
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "CERT_DETAILS")
    private inner class CertResultParam : NvwaParamEntity() {
        /**
         * A fixed value sent with every certificate-details request; the class has no other
         * parameters.
         */
        val app_type: String = "eos"
    }

    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_MERCHANT_STATUS")
    private inner class MerchantStatusParam : NvwaParamEntity() {
        /**
         * The 0L default never reaches a request, because getMerchantStatusInternal always assigns
         * seller_id.
         */
        var seller_id: Long? = 0L
    }
    /**
     * Carries no fields; the request is identified only by its URL key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_MERCHANT_GOODS_CATEGARY")
    inner class GoodsCategaryEntity : NvwaParamEntity()


    @RequestConfig.Url(builder = NvwaURLBuilder::class, urlKey = "EOS_SHOP_NAME_GET")
    private inner class ShopNameParam : NvwaParamEntity() {
        var userId: Long? = 0L
        var shopName: String? = ""
    }

    /**
     * Unlike the other parameter classes, this one resolves its URL through PayURLBuilder, while
     * still extending NvwaParamEntity.
     */
    @RequestConfig.Url(builder = PayURLBuilder::class, urlKey = "EOS_MER_CREATE_DEPOSIT")
    private inner class WxPayParam : NvwaParamEntity() {
        var seller_id: Long? = 0L
        var referer:String? = null
        var manner: String? = "weixin_app"
        var token: String? = ""
        var nonce_str: String? = ""
        var token_time_stamp: String? = ""
    }

}
