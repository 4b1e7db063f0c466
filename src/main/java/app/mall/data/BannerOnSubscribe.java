package app.mall.data;

import com.wellara.eos.mallComponent.bean.BannerBean;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.Subscriber;

public class BannerOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final BannerMapper mapper;
    public final RspNvwaDefault<BannerBean> response;

    public BannerOnSubscribe(BannerMapper mapper, RspNvwaDefault<BannerBean> response) {
        this.mapper = mapper;
        this.response = response;
    }

    @Override
    public void call(Subscriber<? super MallMainBean> subscriber) {
        MallMainBean mallMainBean = new MallMainBean();
        if (response.getResultEntity() != null && response.getResultEntity().getMall() != null) {
            mallMainBean.setBannerBean(response.getResultEntity());
        } else {
            mallMainBean.setBannerBean(new BannerBean());
        }
        subscriber.onNext(mallMainBean);
        subscriber.onCompleted();
    }
}
