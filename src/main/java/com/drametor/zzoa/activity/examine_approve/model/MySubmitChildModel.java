/*
 * MySubmitChildPresenter fills this type with Gson: a count and a list of submitted entries, each
 * with a content block and attached files. Field names serve as the JSON keys.
 */
package com.drametor.zzoa.activity.examine_approve.model;

import java.util.List;

public class MySubmitChildModel {

    public int dataCount;
    public List<DataList> dataList;

    public class DataList {

        public Content content;
        public String createTime;
        public String dayWeek;
        public int id;
        public int readStatus;
        public int status;
        public int type;
        /**
         * The JSON key is "file", the field name, even though it holds a list of FileList.
         */
        public List<FileList> file;

        public class Content {

            public int checkInId;
            public int contractModel;
            public String duration;
            public String endTime;
            public String leaveType;
            public String reason;
            public String remark;
            public String startTime;
            public String time;
        }

        public class FileList {

            /**
             * The file size arrives as text, not as a number.
             */
            public String size;
            public String name;
            public String url;
        }
    }
}
