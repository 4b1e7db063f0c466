package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NextPageMapper implements Func1<MallMainBean, Observable<MallMainBean>> {
    public final FirstPageOnSubscribe source;
    public final Subscriber subscriber;
    public NextPageMapper(FirstPageOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public Observable<MallMainBean> call(MallMainBean mainGoods) {
        MallMainModel.setGoodsListResponse(source.model, mainGoods.getGoodsListResponse());
        subscriber.onNext(mainGoods);
        // once the featured goods are exhausted, continue with the other goods list
        if (MallMainModel.getGoodsListResponse(source.model) == null || !MallMainModel.getGoodsListResponse(source.model).isHas_more()) {
            return MallMainModel.fetchOtherGoods(source.model);
        } else {
            subscriber.onCompleted();
            return Observable.empty();
        }
    }
}
