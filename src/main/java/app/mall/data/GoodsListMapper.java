package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.GoodsListResponse;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.functions.Func1;

public class GoodsListMapper implements Func1<RspNvwaDefault<GoodsListResponse>, Observable<MallMainBean>> {
    public final MallMainModel model;

    public GoodsListMapper(MallMainModel model) {
        this.model = model;
    }


    @Override
    public Observable<MallMainBean> call(RspNvwaDefault<GoodsListResponse> response) {
        return Observable.create(new GoodsListOnSubscribe(this, response));
    }
}
