package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.BannerBean;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.functions.Func1;

public class BannerMapper implements Func1<RspNvwaDefault<BannerBean>, Observable<MallMainBean>> {
    public final MallMainModel model;

    public BannerMapper(MallMainModel model) {
        this.model = model;
    }


    @Override
    public Observable<MallMainBean> call(RspNvwaDefault<BannerBean> response) {
        return Observable.create(new BannerOnSubscribe(this, response));
    }
}
