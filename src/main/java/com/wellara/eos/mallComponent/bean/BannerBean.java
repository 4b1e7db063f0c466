package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

import com.obronix.common.login.entities.BaseModel;

import java.util.List;

/**
 * Banner reply of EOS_MALL_BANERR; the whole bean is the banner row of the mall list.
 */
public class BannerBean extends BaseModel implements BaseRecyclerModel {
    public List<MallBean> mall;

    public List<MallBean> getMall() {
        return mall;
    }

    public static class MallBean {
        public String img;
        public String scheme;

        public String getImg() {
            return img;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
