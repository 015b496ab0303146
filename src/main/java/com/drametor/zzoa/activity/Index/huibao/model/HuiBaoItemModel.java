/*
 * Gson target for one page of the received or submitted report lists. It holds three unread
 * counters, dataCount and that page's entries in dataList.
 */
package com.drametor.zzoa.activity.Index.huibao.model;

import java.util.List;

public class HuiBaoItemModel {

    public int dayNotReadCount;
    public int weekNotReadCount;
    public int allNotReadCount;
    public int dataCount;
    public List<DataList> dataList;

    public class DataList{
        public int id;
        public String personName;
        public String personAvatar;
        public String createTime;
        public String createDate;
        public String todayWork;
        public int type;
        public int readStatus;
        public int todaySchedule;
    }
}
