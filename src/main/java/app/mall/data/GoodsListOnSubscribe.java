package app.mall.data;

import com.wellara.eos.mallComponent.bean.GoodsListResponse;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.Subscriber;

public class GoodsListOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final GoodsListMapper mapper;
    public final RspNvwaDefault<GoodsListResponse> response;

    public GoodsListOnSubscribe(GoodsListMapper mapper, RspNvwaDefault<GoodsListResponse> response) {
        this.mapper = mapper;
        this.response = response;
    }

    @Override
    public void call(Subscriber<? super MallMainBean> subscriber) {
        MallMainBean mallMainBean = new MallMainBean();
        if (response.getResultEntity() != null && response.getResultEntity().getList() != null) {
            mallMainBean.setGoodsListResponse(response.getResultEntity());
        } else {
            mallMainBean.setGoodsListResponse(new GoodsListResponse());
        }
        subscriber.onNext(mallMainBean);
        subscriber.onCompleted();
    }
}
