/*
 * One page of commission rows parsed by CommissionDetailsPresenter, with dataCount kept beside the
 * list.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class CommissionDetailsModel {

    public int dataCount;
    public List<DataList> dataList;
    public class DataList{
        public int id,source;
        public float money;
        public String createTime;
    }
}
