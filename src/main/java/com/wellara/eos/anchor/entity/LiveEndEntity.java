/*
 * Data model for end-of-live figures: likes, shares, chats, unique visits, orders, fans and a sell
 * amount, plus a list of per-item sell rows.
 */
package com.wellara.eos.anchor.entity;

import com.quavatro.ingkee.base.utils.ProguardKeep;
import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class LiveEndEntity extends BaseModel {
    public long like_nums;
    public int share_count;
    public int chat_count;
    public int unique_visits;
    public float sell_amount;
    public int order_num;

    public List<SellOrderInfo> sell_list;
    public int fans_num;

    /**
     * Non-static inner class, so each row needs an enclosing LiveEndEntity instance.
     */
    public class SellOrderInfo implements ProguardKeep{
        public String title;
        public String order_num;
        public String reward_num;
        public String sale_num;
    }
}
