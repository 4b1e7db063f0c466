package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import o.Observable;
import o.Subscriber;

public class FirstPageOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final MallMainModel model;

    public FirstPageOnSubscribe(MallMainModel model) {
        this.model = model;
    }

    @Override
    public void call(final Subscriber<? super MallMainBean> subscriber) {
        MallMainModel.loadFeatureGoodsObservable(model).m(new NextPageMapper(this, subscriber)).g(new OtherListEmitAction(this, subscriber));
    }
}
