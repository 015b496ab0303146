/*
 * Holds a count field, spelled dataCont, and a list of notice records that each also carry a
 * readStatus.
 */
package com.drametor.zzoa.activity.Index.model;

import java.util.List;

public class NoticeModel {

    public int dataCont;
    public List<DataList> dataList;

    public class DataList {

        public int id;
        public String title;
        public String describe;
        public String source;
        public String cover;
        public String content;
        public String createTime;
        public int readStatus;
    }
}
