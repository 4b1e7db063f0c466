package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Subscriber;
import rx.functions.Action1;

public class GoodsListSaveAction implements Action1<MallMainBean> {
    public final LoadMorePageOnSubscribe source;
    public final Subscriber subscriber;

    public GoodsListSaveAction(LoadMorePageOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void call(MallMainBean mallMainBean) {
        MallMainModel.setGoodsListResponse(source.model, mallMainBean.getGoodsListResponse());
        subscriber.onNext(mallMainBean);
        subscriber.onCompleted();
    }
}
