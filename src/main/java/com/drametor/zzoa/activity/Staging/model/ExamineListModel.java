/*
 * Holds one page of list entries: dataCount is its own int and is not derived from dataList, so it
 * may not equal dataList.size(). Each DataList entry carries a Content object with the entry's
 * detail fields, plus a file list typed from EngineerDetailModel.
 */
package com.drametor.zzoa.activity.Staging.model;

import com.drametor.zzoa.activity.Staging.engineering.model.EngineerDetailModel;

import java.io.Serializable;
import java.util.List;

public class ExamineListModel implements Serializable {
    public int dataCount;
    public List<DataList> dataList;

    /**
     * Non-static, and so is Content inside it, so building an entry in code takes model.new
     * DataList() and then item.new Content().
     */
    public class DataList implements Serializable{
        public Content content;
        public String createTime;
        public String dayWeek;
        public List<EngineerDetailModel.InfoItem.FileList> file;
        public int id;
        public int readStatus;
        public int status;
        /**
         * type appears on both the entry and its Content; the class keeps no link between them.
         */
        public int type;

        public class Content implements Serializable{
            public int carType;
            public String carTypeNumber;
            public String carTypeTitle;
            public String contractCode;
            public String contractName;
            public String contractType;
            public String contractTypeTitle;
            public String endTime;
            public String fileName;
            public int fileNumber;
            public String location;
            public double money;
            public String remark;
            public String sealDate;
            public String sealType;
            public String signingDate;
            public String startTime;
            public int supplier;
            public String supplierTitle;
            public int type;
            public String useBeforeImage;
            public String useLaterImage;
        }
    }
}
