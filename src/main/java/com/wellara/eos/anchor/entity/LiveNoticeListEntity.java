/*
 * Data model for a page of live notices, holding paging fields, the parsed rows in list and a
 * separate modelList of recycler rows. Each ListBean row carries a cover, pre_image, title, two
 * time strings, ln_id, an expired value, live_id and goods ids.
 */
package com.wellara.eos.anchor.entity;

import com.obronix.common.login.entities.BaseModel;

import app.ui.adapter.BaseRecyclerModel;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeListEntity extends BaseModel implements BaseRecyclerModel {

    public boolean has_more;
    public int last_id;
    /**
     * Both lists start empty so they can be iterated before assignment, though their setters
     * accept null.
     */
    public List<ListBean> list = new ArrayList<>();

    /**
     * Nothing in this class copies list into modelList; the two are filled independently.
     */
    public List<BaseRecyclerModel> modelList = new ArrayList<>();

    /**
     * isRefresh is not derived from the page data here; only setRefresh or direct assignment
     * changes it.
     */
    public boolean isRefresh;

    public int getLast_id() {
        return last_id;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BaseRecyclerModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<BaseRecyclerModel> modelList) {
        this.modelList = modelList;
    }

    /**
     * Static nested class, so rows can be created without an outer instance.
     */
    public static class ListBean extends BaseModel implements BaseRecyclerModel {

        public String cover;
        public String living_time;
        public String pre_image;
        public String live_time;
        public String title;

        public String ln_id;
        public int expired;

        public String live_id;

        public List<Integer> getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(List<Integer> goods_id) {
            this.goods_id = goods_id;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        /**
         * goods_id is declared here among the accessors; its getter and setter are above.
         */
        public List<Integer> goods_id;

        public String getCover() {
            return cover;
        }

        /**
         * Returns live_time. The getLive_time below returns living_time instead.
         */
        public String getLivetime() {
            return live_time;
        }

        public String getPre_image() {
            return pre_image;
        }

        public String getTitle() {
            return title;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        /**
         * Reads living_time, the same field that setLive_time writes.
         */
        public String getLive_time() {
            return living_time;
        }

        public void setLive_time(String live_time) {
            this.living_time = live_time;
        }

        public void setPre_image(String pre_image) {
            this.pre_image = pre_image;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * getId and setId both map to ln_id.
         */
        public String getId() {
            return ln_id;
        }

        public void setId(String id) {
            this.ln_id = id;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }
    }
}
