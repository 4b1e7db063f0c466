/*
 * One page of the feature goods list. MallMainModel sends last_id to ask for the next page, and
 * reads has_more to decide whether paging continues. list starts empty rather than null, though
 * setList can replace it with any value.
 */
package com.wellara.eos.mallComponent.bean;

import com.obronix.common.login.entities.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsListResponse extends BaseModel{

    public int last_id;
    public List<FeatureGoods> list = new ArrayList<>();
    public boolean has_more;

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public List<FeatureGoods> getList() {
        return list;
    }

    public void setList(List<FeatureGoods> list) {
        this.list = list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

}
