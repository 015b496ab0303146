/*
 * Holds what DaKaPresenter.getPlan parses from its response: a list of plan entries, a list of
 * clock settings with coordinates, a time range and a distance, and a goOutCount.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class DaKaPlanModel {
    public List<DataInfo> dataInfo;
    public List<ClockInfo> clockInfo;
    public int goOutCount;

    public class DataInfo {

        /**
         * id : 9
         * type : 2
         * departmentId : 9
         * createTime : 2018-08-31 11:28
         */

        public int id;
        public int type;
        public String createTime;
        public int departmentId;

    }

    public class ClockInfo {
        public int id;
        public double latitude;
        public double longitude;
        public String startTime;
        public String endTime;
        public int distance;

    }


}
