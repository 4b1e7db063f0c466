package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.wellara.eos.mallComponent.bean.OtherListBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.functions.Func1;

public class OtherListMapper implements Func1<RspNvwaDefault<OtherListBean>, Observable<MallMainBean>> {
    public final MallMainModel model;

    public OtherListMapper(MallMainModel model) {
        this.model = model;
    }

    @Override
    public Observable<MallMainBean> call(RspNvwaDefault<OtherListBean> response) {
        return Observable.create(new OtherListOnSubscribe(this, response));
    }
}
