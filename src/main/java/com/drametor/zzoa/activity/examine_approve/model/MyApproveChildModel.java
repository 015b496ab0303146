/*
 * MyApproveChildPresenter fills this type with Gson from the server's data object, matching JSON
 * keys to field names. Keys missing from the JSON leave fields at Java defaults: 0 for numbers and
 * null for strings, lists and Content.
 */
package com.drametor.zzoa.activity.examine_approve.model;

import java.util.List;

public class MyApproveChildModel {

    public int dataCount;
    /**
     * noExamineCount and noExamineList are filled independently, so the count need not match the
     * list length.
     */
    public int noExamineCount;
    public List<DataList> dataList;
    public List<Integer> noExamineList;

    public class DataList {

        public Content content;
        public String createTime;
        public int examineId;
        public int id;
        public int model;
        public int number;
        public String personName;
        public String queryKeywords;
        public int readStatus;
        public int recordStatus;
        public int status;
        public String title;
        public int type;
        /**
         * Here money is a float, while the payment model uses double for its amounts.
         */
        public float money;

        public class Content {

            public int applyUser;
            public String applyUserTitle;
            public int contractModel;
            public int department;
            public String departmentTitle;
            public String remark;
            public String taskDate;
            public String taskNumber;
            public String taskPost;
            public String workDate;
            public String workResponsibility;
            public String workServe;
        }
    }
}
