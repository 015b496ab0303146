/*
 * Holds dashboard totals for buyers, factories, equipment and yearly output. It also holds lists
 * of buyers and factories with their equipment counts, monthly production values, seven-day
 * production points and per-province equipment counts.
 */
package com.drametor.zzoa.activity.model;

import java.util.List;

public class IndexModel {

    public int buy_user_count; // 采购商总数
    public int buy_factory_count; // 合作厂商总数
    public int equipment_work;
    public int equipment_break;
    public float year_count; // 本年的产量
    public int equipment_count; // 总设备数
    public int equipment_free; // 闲置设备数
    public int equipment_2w;
    public int equipment_3w;
    public int equipment_4w;
    public List<BuyUserList> buy_user_list;
    public List<FactoryUserList> factory_user_list;
    /**
     * These entries carry no label, unlike day7_production, whose entries pair each value with a
     * date.
     */
    public List<Float> month_production;
    public List<Day7> day7_production;
    public List<Citys> citys;


    public class BuyUserList {
        public int buy_user_id;
        public String buy_user_name;
        public String buy_user_avatar;
        public String buy_user_address;
        public int equipment_count;
    }

    public class FactoryUserList {
        public int factory_user_id;
        public String factory_user_name;
        public String factory_user_avatar;
        public String factory_user_address;
        public int equipment_count;
    }

    /**
     * Same fields as DeviceDetailsModel.Day7 but a distinct, non-Serializable type, so a value of
     * one cannot be passed as the other.
     */
    public class Day7 {
        public float data;
        public String date;
    }

    public class Citys {
        public int province;
        public int equipment_count;
        public String province_name;
        public String ids;
    }
}
