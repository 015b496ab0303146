/*
 * Holds one page of request-history records, which ApplyForHistoryPresenter fills by turning the
 * response data into JSON and parsing it with Gson; each record nests its request details in a
 * Content object.
 */
package com.drametor.zzoa.activity.Staging.daka.model;

import java.util.List;

public class ApplyForHistoryModel {
    public List<DataList> dataList;
    public int dataCount;

    public class DataList {
        public int id;
        public Content content;
        public int status;
        public int type;
        public int readStatus;
        public String dayWeek;
        public String createTime;
        public String file;

        public class Content {
            public int leaveType;
            public int duration;
            public String endTime;
            public String startTime;
            public String remark;
        }
    }
}
