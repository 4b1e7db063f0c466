package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.wellara.eos.mallComponent.bean.TitleBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BaseRecyclerModel;
import rx.Subscriber;

public class MallMainSubscriber extends Subscriber<MallMainBean> {
    public final MallMainModel model;

    public MallMainSubscriber(MallMainModel model) {
        this.model = model;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(MallMainBean mainGoodsBean) {
        mainGoodsBean.setRefresh(false);
        List<BaseRecyclerModel> models = new ArrayList<>();

        if (mainGoodsBean.getGoodsListResponse() != null) {
            models.addAll(mainGoodsBean.getGoodsListResponse().getList());
        }
        if (mainGoodsBean.getOtherList() != null) {
            if (mainGoodsBean.getOtherList().getLast_id() == 2) {
                models.add(new TitleBean("为你推荐"));
            }
            models.addAll(mainGoodsBean.getOtherList().getList());
        }
        mainGoodsBean.setModels(models);
        MallMainModel.getMainBeanData(model).setValue(mainGoodsBean);
    }
}
