/*
 * Gson target for the report detail response. info carries the report's own fields, the reported
 * people as plain strings, and reviewList, whose entries HuiBaoDetailAdapter binds row by row.
 */
package com.drametor.zzoa.activity.Index.huibao.model;

import java.util.List;

public class HuiBaoDetailModel {
    public DataInfo info;

    public class DataInfo{
        public int id;
        public int type;
        public String personName;
        public String personAvatar;
        public String createDate;
        public String createTime;
        public String todayWork;
        public String todaySchedule;
        public String tomorrowPlans;
        public String information;
        public List<String> reportPersonList;
        public List<ReviewList> reviewList;

        /**
         * One review. The adapter reads the person's name and avatar, createTime and content from
         * it.
         */
        public class ReviewList{
            public int id;
            public String personnelName;
            public String personnelAvatar;
            public String createTime;
            public String content;
        }
    }
}
