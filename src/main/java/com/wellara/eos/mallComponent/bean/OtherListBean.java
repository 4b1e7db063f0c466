/*
 * One page of the other-goods list, with its cursor, item list and more-pages flag, plus the
 * ListBean item type a recycler adapter can display. MallMainModel reads last_id to request the
 * next page and isHasMore to decide whether loadMore goes on.
 */
package com.wellara.eos.mallComponent.bean;

import app.ui.adapter.BaseRecyclerModel;

import com.obronix.common.login.entities.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class OtherListBean extends BaseModel{
    /**
     * Cursor for the next request; MallMainModel sends 0 instead while it holds no list.
     */
    public int last_id;
    /**
     * Starts as an empty list, so reading it before setList gives size 0 rather than null.
     */
    public List<ListBean> list = new ArrayList<>();
    /**
     * Read through isHasMore, which drops the underscore used by the field name.
     */
    public boolean has_more;

    public int getLast_id() {
        return last_id;
    }

    public void setLast_id(int last_id) {
        this.last_id = last_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * When this returns false, MallMainModel.hasMore falls back to the feature list's flag instead
     * of stopping outright.
     */
    public boolean isHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * One goods item; implementing BaseRecyclerModel lets it sit in a MallMainBean models list
     * beside other item types such as EmptyBean.
     */
    public static class ListBean extends BaseModel implements BaseRecyclerModel {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String mer_portrait;
        public String mer_nick;
        /**
         * mer_uid and sale_num are ints, while price and share money are kept as strings, so no
         * numeric parsing happens in this class.
         */
        public int mer_uid;
        public String goods_price;
        public String share_money;
        public int sale_num;
        /**
         * Set separately from sale_num; nothing here derives one from the other, so the two can
         * disagree.
         */
        public String sale_num_str;
        public String tag;
        public String shop_name;

        /**
         * Set only through setLeft; no other field in this class computes it.
         */
        public boolean isLeft;

        public boolean isLeft() {
            return isLeft;
        }

        public void setLeft(boolean left) {
            isLeft = left;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getMer_portrait() {
            return mer_portrait;
        }

        public void setMer_portrait(String mer_portrait) {
            this.mer_portrait = mer_portrait;
        }

        public String getMer_nick() {
            return mer_nick;
        }

        public void setMer_nick(String mer_nick) {
            this.mer_nick = mer_nick;
        }

        public int getMer_uid() {
            return mer_uid;
        }

        public void setMer_uid(int mer_uid) {
            this.mer_uid = mer_uid;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public int getSale_num() {
            return sale_num;
        }

        public void setSale_num(int sale_num) {
            this.sale_num = sale_num;
        }

        public String getSale_num_str() {
            return sale_num_str;
        }

        public void setSale_num_str(String sale_num_str) {
            this.sale_num_str = sale_num_str;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
