package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Subscriber;
import rx.functions.Action1;

public class OtherListSaveAction implements Action1<MallMainBean> {
    public final LoadMorePageOnSubscribe source;
    public final Subscriber subscriber;

    public OtherListSaveAction(LoadMorePageOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void call(MallMainBean mallMainBean) {
        MallMainModel.setOtherList(source.model, mallMainBean.getOtherList());
        subscriber.onNext(mallMainBean);
        subscriber.onCompleted();
    }
}
