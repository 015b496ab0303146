/*
 * Holds per-day attendance records that DaKaTongjiPresenter and DaKaDetailPresenter parse from the
 * month-list response; each day carries its department, an errCount, its clock entries in info and
 * any outing entries in goOutDataList.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class DaKaTongjiModel {

    public List<DataInfo> dataInfo;

    public class DataInfo {
        /**
         * date : 2018-08-27
         * department : www检测
         * info : [{"type":1,"time":"17:00","clockTime":"07:38","status":3},{"type":2,"time":"08:30","clockTime":"18:40","status":3}]
         */

        public String date;
        public String department;
        public int errCount;
        public List<Info> info;
        public List<GoOutDataList> goOutDataList;

        public class GoOutDataList{
            public String createTime;
            public String photo;
            public String location;
            public String address;
        }

        /**
         * As in the sample above, each entry pairs a time with a clockTime, plus a type and a
         * status code.
         */
        public class Info {
            /**
             * type : 1
             * time : 17:00
             * clockTime : 07:38
             * status : 3
             */

            public int type;
            public String time;
            public String clockTime;
            public int status;

        }


    }
}
