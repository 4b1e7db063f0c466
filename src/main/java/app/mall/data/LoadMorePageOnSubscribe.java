package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Observable;
import rx.Subscriber;

public class LoadMorePageOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final MallMainModel model;

    public LoadMorePageOnSubscribe(MallMainModel model) {
        this.model = model;
    }

    @Override
    public void call(Subscriber<? super MallMainBean> subscriber) {
        {
            if (MallMainModel.getGoodsListResponse(model) == null || !MallMainModel.getGoodsListResponse(model).isHas_more()) {
                MallMainModel.fetchOtherGoods(model).subscribe(new OtherListSaveAction(this, subscriber));
            } else {
                MallMainModel.fetchFeatureGoods(model).subscribe(new GoodsListSaveAction(this, subscriber));
            }
        }
    }
}
