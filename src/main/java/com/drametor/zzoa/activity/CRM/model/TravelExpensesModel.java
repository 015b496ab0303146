/*
 * One page of travel expense rows, each with a status, a type, a money value and a creation time.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class TravelExpensesModel {
    public int dataCount;
    public List<DataList> dataList;
    public class DataList{
        public int status,type;
        public float money;
        public String createTime;
    }
}
