/*
 * Wraps a list of business trips, each with an id, a time span, a location and a remark. Each trip
 * also has a select flag that starts false.
 */
package com.drametor.zzoa.activity.Staging.finance.model;

import java.util.List;

public class MyBusinessModel {

    public List<DataList> tripList;

    public class DataList {

        public int id;//差旅单编号
        public String startTime;//开始时间
        public String endTime;//结束时间
        public String location;//地点
        public String remark;//备注

        public boolean select = false;
    }
}
