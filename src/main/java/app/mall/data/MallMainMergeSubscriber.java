package app.mall.data;

import com.wellara.eos.mallComponent.MallMainModel;
import com.wellara.eos.mallComponent.bean.EmptyBean;
import com.wellara.eos.mallComponent.bean.MallMainBean;
import com.wellara.eos.mallComponent.bean.TitleBean;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BaseRecyclerModel;
import rx.Subscriber;

public class MallMainMergeSubscriber extends Subscriber<MallMainBean> {
    public final MallMainModel model;
    public final MallMainBean bean;

    public MallMainMergeSubscriber(MallMainModel model, MallMainBean bean) {
        this.model = model;
        this.bean = bean;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(MallMainBean mallMainBean) {//合并各请求的结果，数据齐全后再组装列表
        if (mallMainBean.getBannerBean() != null) {
            bean.setBannerBean(mallMainBean.getBannerBean());
        }
        if (mallMainBean.getGoodsListResponse() != null) {
            bean.setGoodsListResponse(mallMainBean.getGoodsListResponse());
        }
        if (mallMainBean.getOtherList() != null) {
            bean.setOtherList(mallMainBean.getOtherList());
        }
        if (bean.getBannerBean() != null && bean.getGoodsListResponse() != null && (bean.getOtherList() != null || MallMainModel.getGoodsListResponse(model).isHas_more())) {
            List<BaseRecyclerModel> models = new ArrayList<>();
            if (bean.getBannerBean().getMall() != null && !bean.getBannerBean().getMall().isEmpty()) {
                models.add(bean.getBannerBean());
            }
            models.add(new TitleBean("优选商品"));
            if (!bean.getGoodsListResponse().getList().isEmpty()) {
                models.addAll(bean.getGoodsListResponse().getList());
            } else {
                models.add(new EmptyBean());
            }
            if (bean.getOtherList() != null && !bean.getOtherList().getList().isEmpty()) {
                models.add(new TitleBean("为你推荐"));
                models.addAll(bean.getOtherList().getList());
            } else if (!bean.getGoodsListResponse().isHas_more()) {
                models.add(new TitleBean("为你推荐"));
                models.add(new EmptyBean());
            }
            bean.setModels(models);
            MallMainModel.getMainBeanData(model).setValue(bean);
        }
    }
}
