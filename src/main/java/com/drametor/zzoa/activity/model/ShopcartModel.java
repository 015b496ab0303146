/*
 * Splits cart entries into normal and invalid lists of the same DataList type. Each entry has
 * product details, a quantity, stored and now_ prices and integrals as strings, and SKU
 * attributes.
 */
package com.drametor.zzoa.activity.model;

import com.drametor.common.model.SkuAttribute;

import java.util.List;

public class ShopcartModel {

    public List<DataList> invalid;
    public List<DataList> normal;

    public class DataList {
        public int id;
        public int uid;
        public String goods_code;
        public String now_integral;
        public String now_price;
        public String integral;
        public String create_time;
        public String price;
        public String update_time;
        public String product_name;
        public int number;
        public int product_id;
        public String product_pic;
        public int status;
        /**
         * The only field with an initializer, so each entry starts unselected.
         */
        public boolean select = false;
        public List<SkuAttribute> product_attr;
    }
}
