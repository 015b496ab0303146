/*
 * One page of customers parsed by ContractedCustomerPresenter; the count field is spelled
 * dataCont, so Gson fills it only from a JSON key spelled the same way.
 */
package com.drametor.zzoa.activity.CRM.model;

import java.util.List;

public class ContractedCustomerModel {
    public int dataCont;
    public List<DataList> dataList;
    public class DataList{
        public String name,category,contacts,address,salesmanName;
        public int id,status,grade,showSureMoneyStatus,sureNumber;
        public String [] tag;
        public float signMoney,payMoney,neePayMoney;
    }

}
