/*
 * Holds one device's details: identity, buyer and factory parties, operators, a log list,
 * seven-day production points and production totals. The model and all four nested classes
 * implement Serializable, so the whole graph can be written with Java serialization. The nested
 * classes are inner classes, so each instance also holds a reference to its enclosing
 * DeviceDetailsModel.
 */
package com.drametor.zzoa.activity.model;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailsModel implements Serializable {

    public String device_name;
    public String device_serial;
    public float processed;
    public int board_nub;
    public int channeLNo;
    public String token;
    public String video;
    public String banner;
    public String operator;
    public int factory_user_id;
    public String factory_user_name;
    public String factory_user_avatar;
    public String factory_user_address;
    public int buy_user_id;
    public String buy_user_name;
    public String buy_user_avatar;
    public String buy_user_address;
    /**
     * Every list element type here must stay Serializable, or serializing a model with a non-empty
     * list fails with NotSerializableException.
     */
    public List<LogList> log;
    public List<Day7> day7_production;
    public int status;
    public float day7_count;
    public float week_count;
    public int video_num;
    public float raw; // 初始投入
    public float processed_two;
    public float processed_count; // 产成品数量
    public List<OperatorList> operator_info;
    public int ranking; // 排名
    public int type;
    public String model_name;
    public int work_time;
    public String name;
    public String number;
    public String title;

    public class OperatorList implements Serializable {
        public int id;
        public String mobile;
        public String username;
    }

    public class LogList implements Serializable {
        public String create_time;
        public int equipment_id;
        public int id;
        public String remark;
        public int type;
        public int user_id;
        public String user_name;
        public Content content;
    }

    public class Day7 implements Serializable {
        /**
         * Each entry pairs a date string with a float production value; this is a separate type
         * from IndexModel.Day7 even though the fields match.
         */
        public float data;
        public String date;
    }

    public class Content implements Serializable {
        public int status;
        public String ids;
    }
}
