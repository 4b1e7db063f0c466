package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Observable;
import rx.Subscriber;

public class FirstPageOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final MallMainModel model;

    public FirstPageOnSubscribe(MallMainModel model) {
        this.model = model;
    }

    @Override
    public void call(final Subscriber<? super MallMainBean> subscriber) {
        MallMainModel.fetchFeatureGoods(model).flatMap(new NextPageMapper(this, subscriber)).subscribe(new OtherListEmitAction(this, subscriber));
    }
}
