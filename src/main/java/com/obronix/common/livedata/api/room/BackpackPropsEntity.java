/*
 * Holds a backpack listing as a list of prop categories, each with an integer type and a list of
 * props. Each prop carries id, count, level, price, sort, duration, name and status. Every field
 * is public and also reached through plain getters and setters with no checks, so values stay
 * exactly as assigned.
 */
package com.obronix.common.livedata.api.room;

import com.obronix.common.login.entities.BaseModel;

import java.util.List;

public class BackpackPropsEntity extends BaseModel {
    /**
     * Null until set; getData returns this same list reference, so changes made through it show up
     * here.
     */
    public List<PropCategory> data;

    public List<PropCategory> getData() {
        return data;
    }

    public void setData(List<PropCategory> data) {
        this.data = data;
    }

    /**
     * Groups props under one integer type; items is null until assigned.
     */
    public static class PropCategory{
        // 奖励类别
        public int type;
        public List<PropItem> items;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public List<PropItem> getItems() {
            return items;
        }

        public void setItems(List<PropItem> items) {
            this.items = items;
        }

        /**
         * Each numeric field defaults to 0 and name to null until set; the setters store values
         * without range checks.
         */
        public static class PropItem{
            public int propId;
            public int count;
            public int level;
            public int price;
            public int sort;
            public int duration;
            public String name;
            public int status;

            /**
             * Values are returned as stored; no accessor here changes or derives a value.
             */
            public int getCount() {
                return count;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getPrice() {
                return price;
            }

            public void setPropId(int propId) {
                this.propId = propId;
            }

            public int getPropId() {
                return propId;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getStatus() {
                return status;
            }

            public int getSort() {
                return sort;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getLevel() {
                return level;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getName() {
                return name;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getDuration() {
                return duration;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

}
