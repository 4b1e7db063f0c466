package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;

import rx.Subscriber;
import rx.functions.Action1;

public class OtherListEmitAction implements Action1<MallMainBean> {
    public final FirstPageOnSubscribe source;
    public final Subscriber subscriber;

    public OtherListEmitAction(FirstPageOnSubscribe source, Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }

    @Override
    public void call(MallMainBean mallMainOther) {
        MallMainModel.setOtherList(source.model, mallMainOther.getOtherList());
        subscriber.onNext(mallMainOther);
        subscriber.onCompleted();
    }
}
