package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import o.Observable;
import o.Subscriber;

public class LoadMorePageOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final MallMainModel model;

    public LoadMorePageOnSubscribe(MallMainModel model) {
        this.model = model;
    }

    @Override
    public void call(Subscriber<? super MallMainBean> subscriber) {
        {
            if (MallMainModel.getGoodsListResponse(model) == null || !MallMainModel.getGoodsListResponse(model).isHas_more()) {
                MallMainModel.loadOtherGoodsObservable(model).g(new OtherListSaveAction(this, subscriber));
            } else {
                MallMainModel.loadFeatureGoodsObservable(model).g(new GoodsListSaveAction(this, subscriber));
            }
        }
    }
}
