/*
 * Requests the share info and the share poster from the server and keeps one LiveData for each.
 * Both requests take the same path. Each fills a parameter object from its arguments and sends it
 * with HttpWorkerWrapper.get. doOnNext hands the parsed response to a callback built with this
 * data source, and a DefaultSubscriber with a label is subscribed.
 */
package com.wellara.eos.dalrovel.share;

import android.arch.lifecycle.MutableLiveData;

import app.api.Resource;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.network.api.HttpWorkerWrapper;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import app.share.wx.WxShareInfoCallback;
import app.share.wx.WxSharePosterCallback;

/**
 * Fetches the WeChat share data and the share poster; each answer lands in its live data as a
 * Resource (on the main thread).
 */
public class ShareDataSource {

    /**
     * The two parameter classes carry the same ids; they differ only in share_type versus
     * poster_type and in the endpoint key.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_APPRENTICE_SHARE_URL_GET")
    private static class ShareInfoParam extends ParamEntity {
        public String uid;
        public String live_id;
        public int share_type;
        public String goods_id;
        public String ln_id;
    }

    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "EOS_SHARE_POSTER_APP_GET")
    private static class SharePosterParam extends ParamEntity {
        public String uid;
        public String live_id;
        public int poster_type;
        public String goods_id;
        public String ln_id;
    }

    /**
     * Both fields are final, so each getter returns the same instance for the object's whole life,
     * and callers can observe it before any request is made.
     */
    private final MutableLiveData<Resource<WxShareEntity>> shareLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<WxSharePosterEntity>> posterLiveData = new MutableLiveData<>();

    public MutableLiveData<Resource<WxShareEntity>> getShareLiveData() {
        return shareLiveData;
    }

    public MutableLiveData<Resource<WxSharePosterEntity>> getPosterLiveData() {
        return posterLiveData;
    }

    public void requestShareData(String uid, String liveId, int shareType, String goodsId, String lnId) {
        ShareInfoParam param = new ShareInfoParam();
        param.uid = uid;
        param.live_id = liveId;
        param.share_type = shareType;
        param.goods_id = goodsId;
        param.ln_id = lnId;
        // The response is parsed as WxShareEntity, the type that shareLiveData carries.
        HttpWorkerWrapper.get(param, new RspNvwaDefault<>(WxShareEntity.class), null, (byte) 0)
                .doOnNext(new WxShareInfoCallback(this))
                .subscribe(new DefaultSubscriber<>("[Share] - share data"));
    }

    public void requestPoster(String uid, String liveId, int posterType, String goodsId, String lnId) {
        SharePosterParam param = new SharePosterParam();
        param.uid = uid;
        param.live_id = liveId;
        param.poster_type = posterType;
        param.goods_id = goodsId;
        param.ln_id = lnId;
        // Parsed as WxSharePosterEntity, matching posterLiveData.
        HttpWorkerWrapper.get(param, new RspNvwaDefault<>(WxSharePosterEntity.class), null, (byte) 0)
                .doOnNext(new WxSharePosterCallback(this))
                .subscribe(new DefaultSubscriber<>("[Share] - poster"));
    }
}
