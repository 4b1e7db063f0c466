package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.wellara.eos.mallComponent.bean.OtherListBean;
import com.obronix.common.network.api.RspNvwaDefault;

import rx.Observable;
import rx.Subscriber;

public class OtherListOnSubscribe implements Observable.OnSubscribe<MallMainBean> {
    public final OtherListMapper mapper;
    public final RspNvwaDefault<OtherListBean> response;

    public OtherListOnSubscribe(OtherListMapper mapper, RspNvwaDefault<OtherListBean> response) {
        this.mapper = mapper;
        this.response = response;
    }

    @Override
    public void call(Subscriber<? super MallMainBean> subscriber) {
        MallMainBean mallMainBean = new MallMainBean();
        if (response.getResultEntity() != null && response.getResultEntity().getList() != null) {
            // items alternate between the left and right column
            for (int i = 0; i < response.getResultEntity().getList().size(); i++) {
                response.getResultEntity().getList().get(i).setLeft(!MallMainModel.isOdd(i));
            }
            mallMainBean.setOtherList(response.getResultEntity());
        } else {
            mallMainBean.setOtherList(new OtherListBean());
        }
        subscriber.onNext(mallMainBean);
        subscriber.onCompleted();

    }
}
