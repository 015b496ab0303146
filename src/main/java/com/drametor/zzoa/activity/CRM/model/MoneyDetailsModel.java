/*
 * One page of earnings rows that MoneyDetailsPresenter fills from both the team list and the
 * personal list; each row carries device, customer and salesman text plus a money value.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class MoneyDetailsModel {

    public int dataCount;
    public List<DataList> dataList;
    public class DataList{
        public int id,source;
        public String deviceInfo, customerInfo,salesmanName,salesmanAvatar,signTime,createTime;
        public float money;
    }
}
